/*
 * Interprets the server's reply to a redeemed code. It unblocks input, drops the text from the
 * last "x" onward, normalises the rest with TextUtil.trimSegments and splits it at dots into a
 * numeric index, a reward type and an amount. The reward is applied to the shared player only when
 * the index matches the request id this listener was given when CodeInputListener sent the
 * request.
 */
package com.syvilix;

import com.badlogic.gdx.Net;
import com.ui.layout.TextUtil;

class CodeResponseListener implements Net.HttpResponseListener {
    final CodeInputListener inputListener;
    private final int requestId;

    CodeResponseListener(CodeInputListener codeInputListener, int id) {
        this.inputListener = codeInputListener;
        requestId = id;
    }

    @Override
    public void handleHttpResponse(Net.HttpResponse result) {
        // Input is re-enabled before any parsing, so an exception thrown further down cannot leave
        // the game blocked.
        SyviLixGame.enableInput();
        String message = result.getResultAsString();
        message = message.substring(0, message.lastIndexOf("x"));
        message = TextUtil.trimSegments(message);
        int index;
        String data;
        // A reply with no dot, or with a non-integer before the first dot, lands in the catch and
        // is shown to the player as an error message.
        try {
            index = Integer.parseInt(message.substring(0, message.indexOf(".")));
            data = message.substring(message.indexOf(".") + 1);
        } catch (Exception ex) {
            SyviLixGame.platform.showError(message.trim());
            return;
        }

        // Example: "12.skips.5" with a matching index grants 5 skips and shows "+5 skips.". A type
        // that is neither "starts" nor "skips" grants and shows nothing.
        if (TextUtil.offsetIndex(requestId) == index) {
            String type = data.substring(0, data.indexOf("."));
            data = data.substring(data.indexOf(".") + 1);
            int amount = Integer.parseInt(data);
            if (type.equalsIgnoreCase("starts")) {
                SyviLixGame.player.changeFuel(amount);
                SyviLixGame.platform.showMessage("+" + amount + " liter fuel.");
            } else if (type.equalsIgnoreCase("skips")) {
                SyviLixGame.player.grantSkips(amount);
                SyviLixGame.platform.showMessage("+" + amount + " skips.");
            }
        } else {
            // A mismatched index is reported as a connection failure rather than as a wrong code.
            SyviLixGame.platform.showError("Connection failure.");
        }
    }

    @Override
    public void failed(Throwable t) {
        SyviLixGame.enableInput();
        SyviLixGame.platform.showError("Connection failure.");
    }

    @Override
    public void cancelled() {
        SyviLixGame.enableInput();
    }
}
