package com.valrovex.business

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The ID numbers that start a lookup when following an elder, and the Macao cards that are never entered. */
class IdCardValidateUtilTest {

    @Test
    fun aMainlandNumberNeedsItsRegionBirthdayAndCheckDigit() {
        assertTrue(IdCardValidateUtil.isRight("110101198003071239"))
        assertTrue(IdCardValidateUtil.isRight("11010519491231002X"))
        assertTrue(IdCardValidateUtil.isRight("11010519491231002x"))
        // wrong check digit, no such day, no such province, too short
        assertFalse(IdCardValidateUtil.isRight("110101198003071238"))
        assertFalse(IdCardValidateUtil.isRight("110101198002301231"))
        assertFalse(IdCardValidateUtil.isRight("990101198003071232"))
        assertFalse(IdCardValidateUtil.isRight("11010119800307123"))
        assertFalse(IdCardValidateUtil.isRight(null))
    }

    @Test
    fun aMacaoCardIsRightButNoMainlandNumber() {
        assertTrue(IdCardValidateUtil.validateMacaoCard("1234567(8)"))
        assertTrue(IdCardValidateUtil.isRight("5123456(7)"))
        assertFalse(IdCardValidateUtil.validateMacaoCard("110101198003071239"))
        assertFalse(IdCardValidateUtil.validateMacaoCard("2234567(8)"))
    }
}
