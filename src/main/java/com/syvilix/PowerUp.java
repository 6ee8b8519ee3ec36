/*
 * Lists the purchasable power-ups, each with a store key and a stackable flag. Price and label
 * start null and are filled in through the setters, and PowerUpButton reads them when it is built,
 * so they are set before that. applyEffect grants the item's reward to the shared player and shows
 * a message. fromKey maps a store key back to its constant.
 */
package com.syvilix;

public enum PowerUp {
    FUEL_1("fuel_1", true),
    FUEL_2("fuel_2", true),
    FUEL_3("fuel_3", true),
    INFINITE_FUEL("infinite_fuel", false),
    SKIPS_STACK_1("skips_stack_1", true),
    SKIPS_STACK_2("skips_stack_2", true),
    SKIPS_STACK_3("skips_stack_3", true);

    /**
     * Price and label are mutable state on the enum constant, so a value set once is seen by every
     * user of that constant.
     */
    private String price;
    private String label;
    private String key;
    private boolean stackable;

    private PowerUp(String key, boolean stackable) {
        this.key = key;
        this.stackable = stackable;
    }

    public String getKey() {
        return key;
    }
    public void setPrice(String price) {
        this.price=price;
    }
    public String getPrice() {
        return this.price;
    }
    public void setLabel(String label) {
        this.label=label;
    }
    public String getLabel() {
        return this.label;
    }

    public void applyEffect() {

        // Flag bit 4096 is cleared whenever any power-up is applied.
        if (SyviLixGame.flags.hasFlag(4096)) {
            SyviLixGame.flags.setEnabled(false, 4096);
        }

        // Fuel items add 40, 100 or 200 liters, and skip stacks add 2, 5 or 10 skips.
        // INFINITE_FUEL locks the fuel instead of adding to it.
        switch (this) {
            case FUEL_1:
                SyviLixGame.player.changeFuel(40f);
                SyviLixGame.platform.showMessage("+40 liter fuel.");
                break;
            case FUEL_2:
                SyviLixGame.player.changeFuel(100f);
                SyviLixGame.platform.showMessage("+100 liter fuel.");
                break;
            case FUEL_3:
                SyviLixGame.player.changeFuel(200f);
                SyviLixGame.platform.showMessage("+200 liter fuel.");
                break;
            case INFINITE_FUEL:
                SyviLixGame.player.lockFuel();
                SyviLixGame.platform.showMessage("Infinite fuel.");
                break;
            case SKIPS_STACK_1:
                SyviLixGame.player.grantSkips(2);
                SyviLixGame.platform.showMessage("+2 skips.");
                break;
            case SKIPS_STACK_2:
                SyviLixGame.player.grantSkips(5);
                SyviLixGame.platform.showMessage("+5 skips.");
                break;
            case SKIPS_STACK_3:
                SyviLixGame.player.grantSkips(10);
                SyviLixGame.platform.showMessage("+10 skips.");
                break;
        }
    }
    /**
     * A linear search by exact, case-sensitive key. An unknown or null key matches nothing and
     * returns null.
     */
    public static PowerUp fromKey(String key) {
        for (PowerUp powerUp : PowerUp.values()) {
            if (powerUp.key.equals(key)) {
                return powerUp;
            }
        }
        return null;
    }
    public boolean isStackable() {
        return stackable;
    }

}
