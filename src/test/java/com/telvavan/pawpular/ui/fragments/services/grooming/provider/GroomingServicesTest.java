/*
 * Covers a groomer's own grooming service list: adding a priced service, repricing an existing
 * one, and refusing a save with no name. Each test logs in as provider user 1 on its own, stores
 * weight classes where prices are needed, starts the activity and calls openGroomingServices. From
 * there, tvAdd or a row's set price opens ProviderAddServiceFragment. Its save sends
 * addgmrservices for a new service or updateserviceprice for an existing one. On a 200 reply it
 * returns to ChoseGroomerServicesFragment.
 */
package com.telvavan.pawpular.ui.fragments.services.grooming.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.android.volley.Requests;
import com.telvavan.pawpular.R;
import com.telvavan.pawpular.TestApp;
import com.telvavan.pawpular.storage.PreferenceStore;
import com.telvavan.pawpular.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 32 (services): a groomer adds a priced grooming service for dogs, or reprices one. */
@RunWith(RobolectricTestRunner.class)
public class GroomingServicesTest {

    /** The provider's business tab, Customize Your Services, then the grooming row. */
    private static void openGroomingServices(MainActivity activity) {
        // Each click is followed by idle so the fragment it opens is current before the next
        // lookup.
        activity.findViewById(R.id.action_shopping).performClick();
        TestApp.idle();
        RecyclerView tiles = activity.getCurrentFragment().getView().findViewById(R.id.recyclerView);
        // The tile index follows the tile order; a reordered list would open a different screen.
        tiles.findViewHolderForAdapterPosition(1).itemView.performClick();
        TestApp.idle();
        activity.getCurrentFragment().getView().findViewById(R.id.rlGrooming).performClick();
        TestApp.idle();
    }

    @Test
    public void addedServiceIsSentWithItsPricesAndTheListReloads() {
        TestApp.reset();
        TestApp.login();
        PreferenceStore.getInstance().setUserDetail("{\"id\":\"1\",\"is_login\":\"S\"}");
        // Two weight classes, ids 1 and 2, are stored before start. The add screen lists them
        // below its header, id 1 first.
        PreferenceStore.getInstance().setServiceWeightTiming("{\"weight\":["
                + "{\"weight_id\":\"1\",\"weight_name\":\"0-15\"},{\"weight_id\":\"2\",\"weight_name\":\"16-40\"}],\"timing\":[]}");
        Requests requests = Requests.catchAll();
        MainActivity activity = TestApp.start();
        openGroomingServices(activity);
        activity.getCurrentFragment().getView().findViewById(R.id.tvAdd).performClick();
        TestApp.idle();
        assertTrue(activity.getCurrentFragment() instanceof ProviderAddServiceFragment);

        View screen = activity.getCurrentFragment().getView();
        ((EditText) screen.findViewById(R.id.serviceName)).setText("Teeth cleaning");
        RecyclerView rows = screen.findViewById(R.id.recyclerView);
        // Row 0 is the header; row 1 is the first weight.
        ((EditText) rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.edPrice)).setText("30");
        screen.findViewById(R.id.btnSave).performClick();
        TestApp.idle();

        String body = Requests.body(requests.ofType("addgmrservices"));
        // pet_type is 1 here. A service the groomer names goes out with id_gservice and discount
        // as empty strings.
        assertTrue(body, body.contains("\"pet_type\":\"1\"")
                && body.contains("\"services\":[{\"w_id\":\"1\",\"price\":\"30\",\"id_gservice\":\"\",\"discount\":\"\",\"gservice_name\":\"Teeth cleaning\"}]"));
        // lastIndexOf gives the position of the latest groomerById before the reply. A later
        // position afterwards means the list reloaded. If none had been sent, this is -1 and any
        // reload still passes.
        int loads = requests.types().lastIndexOf("groomerById");
        Requests.answer(requests.ofType("addgmrservices"), "{\"response\":{\"code\":200,\"message\":\"Added\"}}");
        TestApp.idle();
        assertTrue(activity.getCurrentFragment() instanceof ChoseGroomerServicesFragment);
        assertTrue(requests.types().toString(), requests.types().lastIndexOf("groomerById") > loads);
    }

    @Test
    public void anExistingServiceOpensWithItsNameAndPriceAndSavesAsAPriceUpdate() {
        TestApp.reset();
        TestApp.login();
        PreferenceStore.getInstance().setUserDetail("{\"id\":\"1\",\"is_login\":\"S\"}");
        PreferenceStore.getInstance().setServiceWeightTiming("{\"weight\":["
                + "{\"weight_id\":\"1\",\"weight_name\":\"0-15\"},{\"weight_id\":\"2\",\"weight_name\":\"16-40\"}],\"timing\":[]}");
        Requests requests = Requests.catchAll();
        MainActivity activity = TestApp.start();
        openGroomingServices(activity);
        // Both replies are answered before idle. The list then shows Nail trim, id_gm_service 7,
        // priced 20 for weight 1.
        Requests.answer(requests.ofType("groomerById"), "{\"response\":{\"code\":200,\"result\":{\"details\":{\"packages\":[],"
                + "\"services\":[{\"id_gm_service\":\"7\",\"price\":\"20\",\"discount\":\"0\",\"service_name\":\"Nail trim\","
                + "\"weight_id\":\"1\",\"weight_name\":\"0-15\",\"category_id\":\"1\",\"id_gservice\":\"0\"}]}}}}");
        Requests.answer(requests.ofType("myallservices"), "{\"response\":{\"code\":200,\"result\":{\"Nail trim\":[{\"id_gm_service\":\"7\","
                + "\"price\":\"20\",\"discount\":\"0\",\"id_gservice\":\"0\",\"service_name\":\"Nail trim\",\"id_gsv\":\"1\",\"gsv_name\":\"0-15\"}]}}}");
        TestApp.idle();
        RecyclerView services = activity.getCurrentFragment().getView().findViewById(R.id.recyclerView);
        // tvSetPrice on the first row opens the add screen filled from that service.
        services.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvSetPrice).performClick();
        TestApp.idle();
        assertTrue(activity.getCurrentFragment() instanceof ProviderAddServiceFragment);

        View screen = activity.getCurrentFragment().getView();
        assertEquals("Nail trim", ((EditText) screen.findViewById(R.id.serviceName)).getText().toString());
        RecyclerView rows = screen.findViewById(R.id.recyclerView);
        // Row 1 is the first weight row, where the stored price 20 appears.
        EditText price = rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.edPrice);
        assertEquals("20", price.getText().toString());
        price.setText("25");
        screen.findViewById(R.id.btnSave).performClick();
        TestApp.idle();

        // An existing service is saved only through updateserviceprice, which carries
        // id_gm_service 7, the new price 25 and the unchanged discount 0.
        assertFalse(requests.has("addgmrservices"));
        String body = Requests.body(requests.ofType("updateserviceprice"));
        assertTrue(body, body.contains("\"services\":[{\"id_gm_service\":\"7\",\"price\":\"25\",\"discount\":\"0\"}]"));
        Requests.answer(requests.ofType("updateserviceprice"), "{\"response\":{\"code\":200,\"message\":\"Updated\"}}");
        TestApp.idle();
        assertTrue(activity.getCurrentFragment() instanceof ChoseGroomerServicesFragment);
    }

    @Test
    public void aServiceWithoutANameIsNotSent() {
        // No weight classes are stored for this test; the empty name alone stops the save.
        TestApp.reset();
        TestApp.login();
        PreferenceStore.getInstance().setUserDetail("{\"id\":\"1\",\"is_login\":\"S\"}");
        Requests requests = Requests.catchAll();
        MainActivity activity = TestApp.start();
        openGroomingServices(activity);
        activity.getCurrentFragment().getView().findViewById(R.id.tvAdd).performClick();
        TestApp.idle();
        activity.getCurrentFragment().getView().findViewById(R.id.btnSave).performClick();
        TestApp.idle();
        // The missing name is shown as a toast and no addgmrservices request is sent.
        assertEquals(activity.getString(R.string.please_enter_service_name), ShadowToast.getTextOfLatestToast());
        assertFalse(requests.has("addgmrservices"));
    }
}
