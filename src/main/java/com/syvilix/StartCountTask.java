/*
 * Adds one to a challenge's persisted start count and flushes preferences; the first run stores 1
 * because the count defaults to 0.
 */
package com.syvilix;

class StartCountTask implements Runnable {
    final Challenge challenge;

    StartCountTask(Challenge challenge) {
        this.challenge = challenge;
    }

    @Override
    public void run() {
        SyviLixGame.prefs.putInteger(challenge.level.getName() + challenge.number + "startedTimes", challenge.getStartedTimes() + 1);
        SyviLixGame.prefs.flush();
    }
}
