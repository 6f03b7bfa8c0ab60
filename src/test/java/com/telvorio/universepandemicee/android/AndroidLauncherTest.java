/*
 * Starts AndroidLauncher under Robolectric and checks what it wires up and what it releases. The
 * first test checks that the libGDX view is the first child of the content's RelativeLayout, that
 * billing was asked about the shop's product IDs, and that billing is released after destroy. The
 * second test runs a full-version purchase through the shop and expects one FAILED result, with no
 * ownership, no unlock and no change to the gems.
 */
package com.telvorio.universepandemicee.android;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.billing.BillingController;
import app.core.GemWallet;
import app.core.ShopController;
import app.core.ShopController.DevicePurchaseController.PurchaseResult;
import iab.InAppBillingProcessor;

@RunWith(RobolectricTestRunner.class)
public class AndroidLauncherTest {

    private static InAppBillingProcessor billingProcessor() throws ReflectiveOperationException {
        // Reads BillingController's private field by name; renaming that field makes this throw
        // NoSuchFieldException.
        Field field = BillingController.class.getDeclaredField("billingProcessor");
        field.setAccessible(true);
        return (InAppBillingProcessor) field.get(BillingController.getInstance());
    }

    private static int[] gems() {
        GemWallet wallet = GemWallet.getInstance();
        // Always soul, gaia, world, in that order, so two snapshots compare position by position.
        return new int[]{wallet.getSoulGems(), wallet.getGaiaGems(), wallet.getWorldGems()};
    }

    @Test
    public void startsTheGameViewWithBillingAndReleasesBillingOnDestroy() throws Exception {
        // setup() drives the activity through create, start and resume, so the game view and
        // billing exist before the asserts.
        ActivityController<AndroidLauncher> controller = Robolectric.buildActivity(AndroidLauncher.class).setup();
        AndroidLauncher launcher = controller.get();

        ViewGroup content = launcher.findViewById(android.R.id.content);
        RelativeLayout layout = (RelativeLayout) content.getChildAt(0);
        // The view that libGDX's Android graphics created must be the layout's first child.
        assertSame(((AndroidGraphics) Gdx.graphics).getView(), layout.getChildAt(0));
        assertSame(launcher, Gdx.app);

        InAppBillingProcessor billing = billingProcessor();
        assertEquals("full_version", ShopController.fullVersionId);
        // Billing must have been asked for exactly the shop's product ID list.
        assertEquals(ShopController.getInstance().getProductIds(), billing.getAskedProductIds());
        assertFalse(billing.isReleased());

        // Release is expected only after destroy; the assert before this line shows that pause and
        // stop alone are not checked for it.
        controller.pause().stop().destroy();
        assertTrue(billing.isReleased());
        System.out.println("AndroidLauncher came up: " + layout.getChildAt(0).getClass().getSimpleName()
                + " in a RelativeLayout as content, billing asked for the details of "
                + billing.getAskedProductIds().size() + " products; on destroy billing was released");
    }

    @Test
    public void aPurchaseThroughBillingComesBackFailedAndGrantsNothing() {
        // The activity sets up Gdx and billing; the shop below uses them.
        Robolectric.buildActivity(AndroidLauncher.class).setup();
        ShopController shop = ShopController.getInstance();
        ShopController.Product fullVersion = new ShopController.Product(ShopController.fullVersionId,
                "title", "subtitle", "description", "ui/shop_full_version", true, null);
        int[] gemsBefore = gems();

        List<PurchaseResult> results = new ArrayList<>();
        // The results are checked as soon as attemptPurchase returns, so the test expects the
        // callback to run exactly once before it returns.
        shop.attemptPurchase(fullVersion, (product, result) -> results.add(result));

        assertEquals(Collections.singletonList(PurchaseResult.FAILED), results);
        assertFalse(fullVersion.isOwned());
        assertFalse(shop.isFullVersionUnlocked());
        // A failed purchase must leave all three gem counts as they were.
        assertArrayEquals(gemsBefore, gems());
    }
}
