package com.telvavan.pawpular.ui.fragments.services.grooming.provider;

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

/** Job 32 (services): a groomer adds a priced grooming service for dogs. */
@RunWith(RobolectricTestRunner.class)
public class GroomingServicesTest {

    @Test
    public void addedServiceIsSentWithItsPricesAndTheListReloads() {
        TestApp.reset();
        TestApp.login();
        PreferenceStore.getInstance().setServiceWeightTiming("{\"weight\":["
                + "{\"weight_id\":\"1\",\"weight_name\":\"0-15\"},{\"weight_id\":\"2\",\"weight_name\":\"16-40\"}],\"timing\":[]}");
        Requests requests = Requests.catchAll();
        MainActivity activity = TestApp.start();
        // As the services screen's grooming row opens it.
        activity.replaceFragment(new ChoseGroomerServicesFragment());
        TestApp.idle();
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
        assertTrue(body, body.contains("\"pet_type\":\"1\"")
                && body.contains("\"services\":[{\"w_id\":\"1\",\"price\":\"30\",\"id_gservice\":\"\",\"discount\":\"\",\"gservice_name\":\"Teeth cleaning\"}]"));
        int loads = requests.types().lastIndexOf("groomerById");
        Requests.answer(requests.ofType("addgmrservices"), "{\"response\":{\"code\":200,\"message\":\"Added\"}}");
        TestApp.idle();
        assertTrue(activity.getCurrentFragment() instanceof ChoseGroomerServicesFragment);
        assertTrue(requests.types().toString(), requests.types().lastIndexOf("groomerById") > loads);
    }
}
