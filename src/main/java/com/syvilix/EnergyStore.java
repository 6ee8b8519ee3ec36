package com.syvilix;

import com.ui.layout.TextUtil;

public class EnergyStore {
    // stored counters are offset by this value, fuel by baseValue
    private final int baseCount = 902 + 74;
    private final float baseValue = 902.79f + 74.00f;

    private final String rechargeStartKey = TextUtil.prefixValue("dG1wNDI=");
    private final String fuelKey = TextUtil.prefixValue("dG1wNDM=");
    private final String skipsKey = TextUtil.prefixValue("dG1wNDQ=");
    private final String maxSkipsKey = TextUtil.prefixValue("dG1wNDU=");
    private final String cratesKey = TextUtil.prefixValue("dG1wNDY=");
    private final String boostsKey = TextUtil.prefixValue("dG1wNDc=");
    private final String badgesKey = TextUtil.prefixValue("dG1wNDg=");

    private long rechargeStart;
    public float fuel;
    public int skips;
    public int maxSkips;
    public int crates;
    public int boosts;
    public int badges;

    public EnergyStore(boolean newSave) {
        if (newSave) {
            rechargeStart = 0;
            fuel = 50;
            skips = 1;
            maxSkips = 1;

            SyviLixGame.prefs.putString(rechargeStartKey, TextUtil.wrapToken("" + rechargeStart));
            SyviLixGame.prefs.putString(fuelKey, TextUtil.wrapToken("1026.79"));
            SyviLixGame.prefs.putString(skipsKey, TextUtil.wrapToken("" + (baseCount + 1)));
            SyviLixGame.prefs.putString(maxSkipsKey, TextUtil.wrapToken("" + (baseCount + 1)));
            SyviLixGame.prefs.putString(cratesKey, TextUtil.wrapToken("" + baseCount));
            SyviLixGame.prefs.putString(boostsKey, TextUtil.wrapToken("" + baseCount));
            SyviLixGame.prefs.putString(badgesKey, TextUtil.wrapToken("" + baseCount));

            SyviLixGame.prefs.flush();
        }
        else {
            rechargeStart = Long.parseLong(TextUtil.combineSegments(SyviLixGame.prefs.getString(rechargeStartKey, TextUtil.wrapToken("0"))));
            fuel = Float.parseFloat(TextUtil.combineSegments(SyviLixGame.prefs.getString(fuelKey, TextUtil.wrapToken("" + baseValue)))) - baseValue;
            skips = Integer.parseInt(TextUtil.combineSegments(SyviLixGame.prefs.getString(skipsKey, TextUtil.wrapToken("" + baseCount)))) - baseCount;
            maxSkips = Integer.parseInt(TextUtil.combineSegments(SyviLixGame.prefs.getString(maxSkipsKey, TextUtil.wrapToken("" + baseCount)))) - baseCount;
            crates = Integer.parseInt(TextUtil.combineSegments(SyviLixGame.prefs.getString(cratesKey, TextUtil.wrapToken("" + baseCount)))) - baseCount;
            boosts = Integer.parseInt(TextUtil.combineSegments(SyviLixGame.prefs.getString(boostsKey, TextUtil.wrapToken("" + baseCount)))) - baseCount;
            badges = Integer.parseInt(TextUtil.combineSegments(SyviLixGame.prefs.getString(badgesKey, TextUtil.wrapToken("" + baseCount)))) - baseCount;
        }

        recharge();
    }

    private void setRechargeStart(long time) {
        rechargeStart = time;
        SyviLixGame.prefs.putString(rechargeStartKey, TextUtil.wrapToken("" + time));
        SyviLixGame.prefs.flush();
    }

    // a fuel of -1000 marks the locked state, in which fuel is never used up
    public boolean hasFuel() {
        return fuel > 0 || fuel == -1000;
    }

    public void rewardFuel() {
        if (fuel == -1000) return;

        fuel += 2;

        SyviLixGame.prefs.putString(fuelKey, TextUtil.wrapToken("" + (baseValue + fuel)));
        SyviLixGame.prefs.flush();
    }

    public boolean changeFuel(float amount) {
        if (fuel == -1000) return true;

        fuel += amount;

        if (fuel < 0.05f) fuel = 0;

        if (fuel >= 10 && rechargeStart != 0) setRechargeStart(0);
        else if (fuel < 10 && rechargeStart == 0) setRechargeStart(System.currentTimeMillis());

        SyviLixGame.prefs.putString(fuelKey, TextUtil.wrapToken("" + (baseValue + fuel)));
        SyviLixGame.prefs.flush();

        return fuel > 0;
    }

    public void lockFuel() {
        fuel = -1000;

        SyviLixGame.prefs.putString(fuelKey, TextUtil.wrapToken("" + (baseValue + fuel)));
        SyviLixGame.prefs.flush();
        setRechargeStart(0);
    }

    public boolean hasInfiniteFuel(){
        return fuel == -1000;
    }

    public boolean addSkips(int amount) {
        int total = skips + amount;
        if (total < 0) return false;
        skips = total;
        SyviLixGame.prefs.putString(skipsKey, TextUtil.wrapToken("" + (baseCount + skips)));
        SyviLixGame.prefs.flush();
        return true;
    }

    public boolean grantSkips(int amount) {
        if (amount <= 0) return false;
        maxSkips += amount;
        addSkips(amount);
        SyviLixGame.prefs.putString(maxSkipsKey, TextUtil.wrapToken("" + (baseCount + maxSkips)));
        SyviLixGame.prefs.flush();
        return true;
    }

    // restores one liter of fuel per full 10 minutes since rechargeStart, up to 10
    public void recharge() {
        if (rechargeStart != 0 && fuel < 10 && fuel != -1000) {
            long now = System.currentTimeMillis();
            int diff;

            if (rechargeStart > now)
                changeFuel(10 - fuel);
            else {
                diff = (int) ((now - rechargeStart) / 600000);
                if (diff > 0) {
                    if (fuel + diff > 10) {
                        changeFuel(10 - fuel);
                    } else {
                        setRechargeStart(rechargeStart + (diff * 600000L));
                        changeFuel(diff);
                    }
                }
            }
        }
    }
}
