/*
 * Handles the text typed into the code prompt opened by promptCode. A non-blank code whose first
 * letter is "s" in either case is posted to the server's code.php with a random request id, and
 * input is blocked until CodeResponseListener re-enables it. Any other text shows an error.
 */
package com.syvilix;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.net.HttpParametersUtils;
import com.ui.layout.TextUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

class CodeInputListener implements Input.TextInputListener {
    final SyviLixGame game;

    CodeInputListener(SyviLixGame game) {
        this.game = game;
    }

    @Override
    public void input(String text) {

        if (!text.trim().equals("") && text.toLowerCase().startsWith("s")) {
            SyviLixGame.disableInput();
            Random random = new Random();
            // The id is in 0..999998. CodeResponseListener matches the reply's index against
            // TextUtil.offsetIndex of this id before it grants anything.
            int requestId = random.nextInt(999999);

            // The form fields are keyed "1" to "4", and each value goes through TextUtil.tagValue
            // before it is encoded.
            Map<String, String> data = new HashMap<>();
            data.put("1", TextUtil.tagValue("SERVER_API_KEY"));
            data.put("2", TextUtil.tagValue(text));
            data.put("3", TextUtil.tagValue(SyviLixGame.userId));
            data.put("4", TextUtil.tagValue(requestId + ""));

            Net.HttpRequest request = new Net.HttpRequest("POST");
            request.setContent(HttpParametersUtils.convertHttpParameters(data));
            request.setUrl(SyviLixGame.serverAddress + "code.php");
            request.setTimeOut(6000);

            Net.HttpResponseListener listener = new CodeResponseListener(this, requestId);

            Gdx.net.sendHttpRequest(request, listener);

            data.clear();
        } else {
            SyviLixGame.platform.showError("The code is invalid.");
        }
    }

    @Override
    public void canceled() {
        // Dismissing the prompt clears the input block through enableInput.
        SyviLixGame.enableInput();
    }
}
