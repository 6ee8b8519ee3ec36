package com.syvilix;

import com.ui.layout.TextUtil;

class SaveTimeTask implements Runnable {
    final Challenge challenge;
    private final float time;

    SaveTimeTask(Challenge challenge, float time) {
        this.challenge = challenge;
        this.time = time;
    }

    @Override
    public void run() {
        float bestTime = challenge.getBestTime();
        // The start count is recorded only on the first positive time saved over an empty or skipped
        // best time.
        if (bestTime <= 0 && time > 0) {
            SyviLixGame.prefs.putInteger(challenge.level.getName() + challenge.number + "passedInStartedTime", challenge.getStartedTimes());
            SyviLixGame.prefs.flush();
        }

        if (time < bestTime || bestTime <= 0) {
            // The key suffix and offset must match Challenge.getBestTime, or saved times read back
            // wrong.
            SyviLixGame.prefs.putString(TextUtil.prefixValue(challenge.level.getName() + challenge.number + "dGVtcDE="), TextUtil.wrapToken(Float.toString(time + 998.123f)));
            SyviLixGame.prefs.flush();
        }
    }
}
