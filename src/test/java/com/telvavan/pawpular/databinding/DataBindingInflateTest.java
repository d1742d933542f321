/*
 * Checks three things about inflating currency_dialog through DataBindingUtil: it yields the
 * generated CurrencyDialogBindingImpl, its view fields carry the layout's ids, and binding the
 * root again returns the same binding object.
 */
package com.telvavan.pawpular.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;

import com.telvavan.pawpular.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataBindingInflateTest {

  @Test
  public void inflateThroughMapperGivesImplWithViews() {
    LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());
    CurrencyDialogBinding binding =
        DataBindingUtil.inflate(inflater, R.layout.currency_dialog, null, false);

    assertTrue(binding instanceof CurrencyDialogBindingImpl);
    assertEquals(R.id.currencyRecycle, binding.currencyRecycle.getId());
    assertEquals(R.id.update, binding.update.getId());
    // bind on a root that is already bound must hand back the existing binding, not a new one.
    assertSame(binding, DataBindingUtil.bind(binding.getRoot()));
  }
}
