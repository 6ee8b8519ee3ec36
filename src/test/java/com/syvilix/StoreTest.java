/*
 * Robolectric tests of the in-game store: the offers and their labels, ad and share rewards, paid
 * and unpaid purchases through the BillingHelper stub, restoring owned purchases at startup,
 * redeeming codes through the local GameServer, and the launcher's dialogs. Tests set billing
 * outcomes with BillingHelper.pay and own before tapping, then check SyviLixGame.player, flags,
 * toasts and dialogs.
 */
package com.syvilix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import com.badlogic.gdx.Gdx;
import com.syvilix.android.billing.BillingHelper;
import com.syvilix.device.Device;
import com.syvilix.screens.LevelSelectScreen2;
import com.syvilix.screens.MainMenuScreen;
import com.syvilix.screens.ShopScreen;
import com.syvilix.server.GameServer;

import java.nio.file.Paths;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StoreTest {
	/**
	 * The tests expect purchases carrying this payload to count for the device that Device.start()
	 * creates, and purchases with other payloads to be ignored.
	 */
	private static final String PAYLOAD = "sw4a1f3c2e9b7d6a50";

	@After
	public void unpaid() {
		// Billing stub state is static, so it is reset after each test to keep paid or owned items
		// from carrying over.
		BillingHelper.reset();
	}

	static Player store() {
		Player player = Player.start();
		player.tap("PlayClickListener");
		player.tap("StoreClickListener");
		assertEquals(ShopScreen.class, player.device.screen().getClass());
		return player;
	}

	private static Object button(Player player, PowerUp powerUp) {
		for (Object button : ((com.ui.widget.ButtonGroup) Player.get(player.device.screen(), "buttons")).getButtons())
			if (button instanceof PowerUpButton && powerUp.getKey().equals(Player.get(button, "key"))) return button;
		// No button with the power-up's key fails the test and names that power-up.
		throw new AssertionError(powerUp);
	}

	private static String dialogTitle(Player player) {
		return shadowOf(player.device.dialog()).getTitle().toString();
	}

	private static String dialogMessage(Player player) {
		return shadowOf(player.device.dialog()).getMessage().toString();
	}

	@Test
	public void theStoreListsEveryOfferWithItsPrice() {
		Player player = store();
		for (String offer : new String[] {"WatchAdListener", "ShareListener"})
			assertTrue(offer, player.shows(offer));
		for (PowerUp powerUp : PowerUp.values())
			assertEquals(powerUp.getLabel().toUpperCase(), Player.get(Player.get(Player.get(button(player, powerUp), "titleLabel"), "label"), "text"));
		// Dragging from y 900 up to 100 over 40 frames scrolls the list; the 30 frames after it
		// let the scroll settle so the code button is visible.
		player.device.drag(960, 900, 960, 100, 40);
		player.device.frames(30);
		assertTrue(player.shows("UseCodeListener"));
		assertEquals("Skips", PowerUp.SKIPS_STACK_2.getLabel());
		assertEquals("$1.99", PowerUp.SKIPS_STACK_2.getPrice());
		player.tap("BackButtonListener");
		assertEquals(LevelSelectScreen2.class, player.device.screen().getClass());
	}

	@Test
	public void anAdVideoGivesTwoLitersOnlyUnderTen() {
		Player player = store();
		player.tap("WatchAdListener");
		assertEquals("You can't watch ad video right now!", dialogTitle(player));
		player.device.press(AlertDialog.BUTTON_NEUTRAL);
		// With the starting 50 liters the ad is refused and fuel stays the same.
		assertEquals(50, SyviLixGame.player.fuel, 0.01f);
		SyviLixGame.player.changeFuel(-45);
		player.tap("WatchAdListener");
		// At 5 liters the ad is allowed and gives 2 liters, making 7.
		assertEquals(7, SyviLixGame.player.fuel, 0.01f);
		assertEquals("+2 liter fuel.", player.device.toast());
	}

	@Test
	public void sharingGivesEightLitersOnceThenTheOfferGoes() {
		Player player = store();
		player.tap("ShareListener");
		assertEquals("the first tap opens a session", 50, SyviLixGame.player.fuel, 0.01f);
		player.tap("ShareListener");
		// The second tap grants 8 liters: 50 becomes 58.
		assertEquals(58, SyviLixGame.player.fuel, 0.01f);
		assertEquals("+8 liter fuel.", player.device.toast());
		assertFalse(SyviLixGame.flags.hasFlag(2));
		player.device.frames(2);
		// After the reward, the share offer is gone and a fuel product is shown instead.
		assertFalse(player.shows("ShareListener"));
		assertTrue(player.shows("BuyProductListener", PowerUp.FUEL_1));
	}

	@Test
	public void anUnpaidPurchaseGrantsNothingAndGivesInputBack() {
		Player player = store();
		player.tap("BuyProductListener", PowerUp.FUEL_3);
		assertEquals(50, SyviLixGame.player.fuel, 0.01f);
		// A non-null input processor shows that input comes back after the failed purchase.
		assertNotNull(Gdx.input.getInputProcessor());
		player.tap("BackButtonListener");
		assertEquals(LevelSelectScreen2.class, player.device.screen().getClass());
	}

	@Test
	public void paidStackableProductsAreConsumedAndApplied() {
		Player player = store();
		BillingHelper.pay(true);
		player.tap("BuyProductListener", PowerUp.FUEL_2);
		// FUEL_2 adds 100 liters: 50 becomes 150.
		assertEquals(150, SyviLixGame.player.fuel, 0.01f);
		assertEquals("+100 liter fuel.", player.device.toast());
		player.tap("BuyProductListener", PowerUp.SKIPS_STACK_3);
		// SKIPS_STACK_3 adds 10 skips to the starting 1.
		assertEquals(11, SyviLixGame.player.skips);
		assertEquals("+10 skips.", player.device.toast());
		player.tap("BuyProductListener", PowerUp.SKIPS_STACK_3);
		assertEquals("consumed, so it can be bought again", 21, SyviLixGame.player.skips);
	}

	@Test
	public void paidInfiniteFuelLocksFuelAndFuelProductsOnlyToast() {
		Player player = store();
		BillingHelper.pay(true);
		player.tap("BuyProductListener", PowerUp.INFINITE_FUEL);
		assertTrue(SyviLixGame.player.hasInfiniteFuel());
		// Even with payment turned off, fuel products only show a toast once fuel is infinite.
		BillingHelper.pay(false);
		player.tap("BuyProductListener", PowerUp.FUEL_1);
		assertEquals("You can't buy this product because you have infinite fuel.", player.device.toast());
		assertTrue(SyviLixGame.player.hasInfiniteFuel());
	}

	@Test
	public void ownedPurchasesOfThisDeviceAreRestoredOthersIgnored() {
		BillingHelper.own("skips_stack_1", "sw0000000000000000");
		// A purchase with another payload is ignored at startup, so skips stay at 1.
		Player.start();
		assertEquals(1, SyviLixGame.player.skips);
		// Owned items persist across Player.start() calls until the reset after the test.
		BillingHelper.own("infinite_fuel", PAYLOAD);
		BillingHelper.own("fuel_1", PAYLOAD);
		Player.start();
		assertTrue(SyviLixGame.player.hasInfiniteFuel());
		assertEquals(1, SyviLixGame.player.skips);
	}

	@Test
	public void codesAreCheckedHereAndOnTheServer() throws Exception {
		Player player = store();
		// The empty and malformed codes are rejected with "invalid"; the well-formed unknown code
		// is answered with "does not exist".
		String[][] cases = {{"", "The code is invalid."}, {"x-fuel", "The code is invalid."}, {"snothing", "This code does not exist."}};
		for (String[] code : cases) {
			player.tap("UseCodeListener");
			player.device.type(code[0]);
			player.waitFor(() -> player.device.dialog() != null && dialogTitle(player).equals("Something went wrong:"), 300);
			assertEquals(code[0], code[1], dialogMessage(player));
			player.device.press(AlertDialog.BUTTON_NEUTRAL);
			assertNotNull(Gdx.input.getInputProcessor());
		}
		player.tap("UseCodeListener");
		player.device.type("sFuel10");
		// Redeeming goes through the server, so the test waits for the toast.
		player.waitFor(() -> "+10 liter fuel.".equals(player.device.toast()), 300);
		assertEquals(60, SyviLixGame.player.fuel, 0.01f);
		player.tap("UseCodeListener");
		player.device.type("sskips3");
		player.waitFor(() -> SyviLixGame.player.skips == 4, 300);
		// The skips code also raises maxSkips to match.
		assertEquals(4, SyviLixGame.player.maxSkips);

		GameServer server = Device.server();
		// For example "...:8123/" loses its trailing non-digits and everything up to the last
		// colon, leaving "8123".
		int port = Integer.parseInt(server.address().replaceAll("\\D+$", "").replaceAll(".*:", ""));
		server.stop();
		try {
			player.tap("UseCodeListener");
			player.device.type("sfuel10");
			player.waitFor(() -> player.device.dialog() != null && dialogMessage(player).equals("Connection failure."), 300);
			assertNotNull(Gdx.input.getInputProcessor());
		} finally {
			// The game.server property keeps the first address, so the server must come back on
			// the same port for later tests.
			Device.restartServer(port);
		}
	}

	@Test
	public void theLaunchersDialogsWork() {
		Player player = Player.start();
		SyviLixGame.platform.showNoSkips();
		// Each frame after a platform call lets the dialog or toast it posts reach the main
		// thread.
		player.device.frames(1);
		assertEquals("You don't have skips!", dialogTitle(player));
		player.device.press(AlertDialog.BUTTON_POSITIVE);
		assertEquals(ShopScreen.class, player.device.screen().getClass());
		SyviLixGame.platform.askForRating();
		player.device.frames(1);
		player.device.press(AlertDialog.BUTTON_NEUTRAL);
		assertTrue("LATER keeps the prompt", SyviLixGame.flags.hasFlag(2048));
		SyviLixGame.platform.askForRating();
		player.device.frames(1);
		player.device.press(AlertDialog.BUTTON_NEGATIVE);
		assertFalse(SyviLixGame.flags.hasFlag(2048));
		SyviLixGame.platform.showError("Connection failure.");
		player.device.frames(1);
		assertEquals("Connection failure.", dialogMessage(player));
		player.device.press(AlertDialog.BUTTON_NEUTRAL);
		// The neutral button dismisses the error dialog.
		assertEquals(null, player.device.dialog());
		SyviLixGame.platform.showMessage("hello");
		player.device.frames(1);
		assertEquals("hello", ShadowToast.getTextOfLatestToast());
	}
}
