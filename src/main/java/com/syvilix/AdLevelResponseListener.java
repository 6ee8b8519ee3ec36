/*
 * Receives the server's reply to the ad-level request sent at startup and stores the trimmed body,
 * parsed as an integer, in the shared static adLevel field. Failure and cancellation leave that
 * field unchanged.
 */
package com.syvilix;

import com.badlogic.gdx.Net;

class AdLevelResponseListener implements Net.HttpResponseListener {
    final SyviLixGame game;

    AdLevelResponseListener(SyviLixGame game) {
        this.game = game;
    }

    @Override
    public void handleHttpResponse(Net.HttpResponse result) {
        SyviLixGame.adLevel = Integer.parseInt(result.getResultAsString().trim());
    }

    @Override
    public void failed(Throwable t) {

    }

    @Override
    public void cancelled() {
    }
}
