/*
 * setup drives StartActivity through create, start and resume. The test passes only if that
 * sequence throws ARouter's HandlerException with exactly this message.
 */
package com.syvetor.vipgift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.alibaba.android.arouter.exception.HandlerException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    @Test
    public void initViewHandsArouterTheHiddenRoute() {
        HandlerException e = assertThrows(HandlerException.class,
                () -> Robolectric.buildActivity(StartActivity.class).setup());
        assertEquals("ARouter::Parameter is invalid!", e.getMessage());
    }
}
