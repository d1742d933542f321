/*
 * Covers a groomer creating a service package. Setup logs in as provider user 1 and walks the
 * business tab, the second tile and the grooming row. It answers groomerById with no packages or
 * services, opens View packages and then add more. Last, it answers the package service list with
 * Bath (4) and Nail trim (9). The tests fill the create screen, check what addpackage sends, and
 * check what the screen does on a 200 or a refused reply.
 */
package com.telvavan.pawpular.ui.fragments.services.grooming.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.android.volley.Request;
import com.android.volley.Requests;
import com.telvavan.pawpular.R;
import com.telvavan.pawpular.TestApp;
import com.telvavan.pawpular.storage.PreferenceStore;
import com.telvavan.pawpular.ui.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/** Job 32: a groomer creates a service package from the packages screen. */
@RunWith(RobolectricTestRunner.class)
public class GroomingPackagesTest {

    private Requests requests;
    private MainActivity activity;
    /**
     * Root view of ProviderCreatePackageFragment, kept from setup so tests reach its fields and
     * list directly.
     */
    private View screen;

    @Before
    public void setUp() {
        TestApp.reset();
        TestApp.login();
        PreferenceStore.getInstance().setUserDetail("{\"id\":\"1\",\"is_login\":\"S\"}");
        requests = Requests.catchAll();
        activity = TestApp.start();
        // The provider's business tab, Customize Your Services, the grooming row, then View packages:
        // the groomer's packages for dogs, none yet.
        activity.findViewById(R.id.action_shopping).performClick();
        TestApp.idle();
        RecyclerView tiles = activity.getCurrentFragment().getView().findViewById(R.id.recyclerView);
        // Position 1 is the second tile; the index follows the tile order.
        tiles.findViewHolderForAdapterPosition(1).itemView.performClick();
        TestApp.idle();
        activity.getCurrentFragment().getView().findViewById(R.id.rlGrooming).performClick();
        TestApp.idle();
        // An empty groomer reply is enough, since the packages link sits on the screen it fills.
        Requests.answer(requests.ofType("groomerById"), "{\"response\":{\"code\":200,\"result\":{\"details\":{\"packages\":[],\"services\":[]}}}}");
        TestApp.idle();
        activity.getCurrentFragment().getView().findViewById(R.id.tvViewPackages).performClick();
        TestApp.idle();
        activity.findViewById(R.id.tvAddMorePackages).performClick();
        TestApp.idle();
        // Add more must land on the create screen, which requests viewpkgsrvclist for the services
        // it offers.
        assertTrue(activity.getCurrentFragment() instanceof ProviderCreatePackageFragment);
        Request<?> services = requests.ofType("viewpkgsrvclist");
        Requests.answer(services, "{\"response\":{\"code\":200,\"result\":["
                + "{\"id_gservice\":\"4\",\"service_name\":\"Bath\"},"
                + "{\"id_gservice\":\"9\",\"service_name\":\"Nail trim\"}]}}");
        TestApp.idle();
        screen = activity.getCurrentFragment().getView();
    }

    @Test
    public void createdPackageIsSentAndTheScreenCloses() {
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        assertEquals(2, list.getAdapter().getItemCount());
        // Only the second row, Nail trim with id_gservice 9, is ticked. The services array in the
        // body must therefore hold just that one entry.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        ((EditText) screen.findViewById(R.id.edPkgName)).setText("Spa day");
        ((EditText) screen.findViewById(R.id.edDiscountedPercentage)).setText("10");
        activity.findViewById(R.id.post).performClick();
        TestApp.idle();

        String body = Requests.body(requests.ofType("addpackage"));
        assertTrue(body, body.contains("\"pkg_name\":\"Spa day\"") && body.contains("\"pkg_dis\":\"10\""));
        // The selected service is sent with the same id and name pair the list reply held.
        assertTrue(body, body.contains("\"services\":[{\"id_gservice\":\"9\",\"service_name\":\"Nail trim\"}]"));

        // groomerById requests are counted before the reply, so a higher count afterwards shows a
        // reload happened.
        int loads = Collections.frequency(requests.types(), "groomerById");
        Requests.answer(requests.ofType("addpackage"), "{\"response\":{\"code\":200,\"message\":\"Package added\"}}");
        TestApp.idle();
        assertTrue(activity.getCurrentFragment() instanceof ProviderViewPackageFragment);
        // The packages screen reloads the groomer's packages for the dog tab.
        assertTrue(requests.types().toString(), Collections.frequency(requests.types(), "groomerById") > loads);
    }

    @Test
    public void packageNeedsANameAndAServiceAndShowsTheServerRefusal() {
        // The name check comes first. Once a name is given, the service check follows. Neither
        // failure sends addpackage.
        activity.findViewById(R.id.post).performClick();
        TestApp.idle();
        assertEquals(activity.getString(R.string.enter_package_name), ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.edPkgName)).setText("Spa day");
        activity.findViewById(R.id.post).performClick();
        TestApp.idle();
        assertEquals(activity.getString(R.string.please_select_service), ShadowToast.getTextOfLatestToast());
        assertFalse(requests.has("addpackage"));

        RecyclerView list = screen.findViewById(R.id.recyclerView);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        activity.findViewById(R.id.post).performClick();
        // The request is answered with code 100 right away. Its message is shown as a toast and
        // the create screen stays open.
        Requests.answer(requests.ofType("addpackage"), "{\"response\":{\"code\":100,\"message\":\"Name taken\"}}");
        TestApp.idle();
        assertEquals("Name taken", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.getCurrentFragment() instanceof ProviderCreatePackageFragment);
    }
}
