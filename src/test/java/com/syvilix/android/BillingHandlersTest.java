/*
 * Robolectric tests that call the three billing callback handlers directly with a success or
 * failure result and check their effect on fuel, skips, input and product labels, with the
 * BillingHelper stub reset after each test.
 */
package com.syvilix.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.badlogic.gdx.Gdx;
import com.syvilix.PowerUp;
import com.syvilix.SyviLixGame;
import com.syvilix.android.billing.BillingHelper;
import com.syvilix.android.billing.Inventory;
import com.syvilix.android.billing.Purchase;
import com.syvilix.android.billing.PurchaseResult;
import com.syvilix.device.Device;

import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BillingHandlersTest {
	private static final PurchaseResult FAILED = new PurchaseResult(false);
	private static final PurchaseResult DONE = new PurchaseResult(true);

	@After
	public void unpaid() {
		BillingHelper.reset();
	}

	@Test
	public void aCheckedPurchaseCountsOnlyWhenItSucceededForThisDevice() {
		AndroidLauncher launcher = Device.start().launcher;
		Purchase own = new Purchase("fuel_1", "sw4a1f3c2e9b7d6a50");
		SyviLixGame.disableInput();
		// A failed check and a purchase from another device both grant nothing.
		new PurchaseCheckHandler(launcher).onChecked(FAILED, own);
		new PurchaseCheckHandler(launcher).onChecked(DONE, new Purchase("fuel_1", "swother"));
		assertEquals(50, SyviLixGame.player.fuel, 0.01f);
		// Input disabled before the checks is enabled again even though nothing was granted.
		assertFalse(Gdx.input.getInputProcessor() == null);
		// A stackable purchase is consumed before it applies, so it must be owned for the consume
		// to work.
		BillingHelper.own("fuel_1", own.getPayload());
		new PurchaseCheckHandler(launcher).onChecked(DONE, own);
		// fuel_1 adds 40 liters: 50 becomes 90.
		assertEquals("stackable: consumed, then applied", 90, SyviLixGame.player.fuel, 0.01f);
		new PurchaseCheckHandler(launcher).onChecked(DONE, new Purchase("infinite_fuel", own.getPayload()));
		assertEquals("not stackable: applied at once", true, SyviLixGame.player.hasInfiniteFuel());
	}

	@Test
	public void aFinishedConsumeAppliesOnlyOnSuccessAndNotAfterDestroy() {
		AndroidLauncher launcher = Device.start().launcher;
		new PurchaseFinishedHandler(launcher).onFinished(new Purchase("skips_stack_1", "x"), FAILED);
		assertEquals(1, SyviLixGame.player.skips);
		new PurchaseFinishedHandler(launcher).onFinished(new Purchase("skips_stack_1", "x"), DONE);
		// One successful finish of skips_stack_1 adds 2 skips: 1 becomes 3.
		assertEquals(3, SyviLixGame.player.skips);
		launcher.billingHelper = null;
		// With billingHelper set to null, a finished purchase grants nothing.
		new PurchaseFinishedHandler(launcher).onFinished(new Purchase("skips_stack_1", "x"), DONE);
		assertEquals(3, SyviLixGame.player.skips);
	}

	@Test
	public void aSyncKeepsLabelsWithoutDetailsAndIgnoresAFailure() {
		AndroidLauncher launcher = Device.start().launcher;
		PowerUp.FUEL_1.setLabel("Old");
		new SyncResultHandler(launcher).onSyncFinished(FAILED, null);
		new SyncResultHandler(launcher).onSyncFinished(DONE, new Inventory());
		// A failed sync and an inventory with no product details both leave the label unchanged.
		assertEquals("Old", PowerUp.FUEL_1.getLabel());
		launcher.billingHelper.queryInventory(true, Collections.singletonList("fuel_1"), launcher.syncListener);
		// A real inventory query through the launcher's sync listener sets the label from product
		// details.
		assertEquals("Fuel", PowerUp.FUEL_1.getLabel());
	}
}
