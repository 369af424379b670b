/*
 * Checks how CarFilter reads advertised names: a model's regStr prefix plus a suffix counts as a
 * car and maps to that model's name. Any other name, or null, is not a car, and an empty name gets
 * "---".
 */
package com.bralalor.ble.frame.youth

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CarFilterTest {
    @Test
    fun youthVehiclesAreToldApartByTheirAdvertisedName() {
        assertTrue(CarFilter.isCar(CFFParam.regStr + "1234R"))
        assertEquals("CF110-AY10", CarFilter.getCarType(CFFParam.regStr + "1234R"))
        assertEquals("CF1000DY", CarFilter.getCarType(EC30EParam.regStr + "0001"))
        assertEquals("CF650DY", CarFilter.getCarType(ED20EParam.regStr + "0001"))
        assertFalse(CarFilter.isCar("Pixel"))
        assertFalse(CarFilter.isCar(null))
        assertEquals("---", CarFilter.getCarType(""))
    }
}
