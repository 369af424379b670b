/*
 * Builds frames with the app's factories and reads them back with its decoders, byte for byte:
 * T-box frames through TboxFrameFactory and TboxFrameDecoder, HH40 frames through HH40Utils, CF110
 * frames through CFBleMsg, and split road names through FrameFactory. Replies come from
 * VehicleStandIn.frame, and corrupted copies of them check that a bad checksum or length makes the
 * decoder return null.
 */
package com.bralalor.ble.frame

import com.bralalor.ble.frame.cf110.BleCmdResult
import com.bralalor.ble.frame.cf110.CFBleMsg
import com.bralalor.ble.frame.control.DecoderData
import com.bralalor.ble.frame.control.TboxFrameDecoder
import com.bralalor.ble.frame.control.TboxFrameFactory
import com.bralalor.ble.frame.navi.FrameFactory
import com.bralalor.ble.frame.youth.HH40Utils
import com.bralalor.ble.utils.AES256EncryptionUtil
import com.bralalor.proto.BluetoothOuterClass.Bluetooth
import com.bralalor.proto.Meter
import com.bralalor.proto.Navi
import com.bralalor.standin.vehicle.VehicleStandIn
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FrameCodecTest {

    /**
     * Takes ints so that hex literals above 0x7F can be written as they are; toByte keeps the low
     * eight bits, so 0xAB becomes -85.
     */
    private fun bytes(vararg v: Int) = v.map { it.toByte() }.toByteArray()

    @Test
    fun lockFrameHasHeaderLengthChecksumAndEnd() {
        val frame = TboxFrameFactory.getLockControlFrame(
            Meter.Lock.newBuilder().setType(1).setState(2).build().toByteArray()
        ).encode()
        // 67 + 04 + 00 + 08 01 10 02 = 0x86
        assertArrayEquals(bytes(0xAB, 0xCD, 0x67, 0x04, 0x00, 0x08, 0x01, 0x10, 0x02, 0x86, 0xCF), frame)
    }

    @Test
    fun commandResultReplyDecodes() {
        val reply = VehicleStandIn.frame(0xE7, Meter.CommandResult.newBuilder().setResult(17).setErrRes(3).build().toByteArray())
        val decoded = TboxFrameDecoder.decode(reply)!!
        assertEquals(DecoderData.LockControll, decoded.controll)
        assertEquals(17, decoded.data)
        assertEquals(3, decoded.errCode)
    }

    @Test
    fun chargeReplyDecodes() {
        val reply = VehicleStandIn.frame(0xF1, Meter.CommandResult.newBuilder().setResult(1).build().toByteArray())
        // -15 is 0xF1 read as a signed byte, so for this reply controll carries the command byte
        // itself.
        assertEquals(-15, TboxFrameDecoder.decode(reply)!!.controll)
    }

    @Test
    fun badChecksumOrLengthIsRejected() {
        val reply = VehicleStandIn.frame(0x5D, Meter.TboxAuthResult.newBuilder().setResult(1).build().toByteArray())
        // The checksum sits just before the end byte; adding one to it must make decode return
        // null.
        val badSum = reply.clone().also { it[it.size - 2] = (it[it.size - 2] + 1).toByte() }
        assertNull(TboxFrameDecoder.decode(badSum))
        // Index 3 is the length byte (0x04 for the four payload bytes in the lock frame above);
        // claiming 0x40 bytes on a short frame must also be rejected.
        val badLength = reply.clone().also { it[3] = 0x40 }
        assertNull(TboxFrameDecoder.decode(badLength))
    }

    @Test
    fun hh40FrameArrivingInTwoNotificationsIsJoined() {
        val frame = HH40Utils.getSendData(0x91.toByte(), Bluetooth.newBuilder().setResult(1).build().toByteArray())
        assertEquals(0x91, VehicleStandIn.unframe(frame)!!.first)
        // Four bytes are not a whole frame, so receiver buffers them and returns null; the rest of
        // the frame makes it return the frame entire.
        assertNull(HH40Utils.receiver(frame.copyOfRange(0, 4)))
        assertArrayEquals(frame, HH40Utils.receiver(frame.copyOfRange(4, frame.size)))
    }

    @Test
    fun hh40NotificationEndingOneFrameAndStartingTheNextLosesNeither() {
        val first = HH40Utils.getSendData(0x91.toByte(), Bluetooth.newBuilder().setResult(1).build().toByteArray())
        val next = HH40Utils.getSendData(0x03.toByte(), Bluetooth.newBuilder().setSpeed(12).setPowerPer(80).build().toByteArray())
        assertNull(HH40Utils.receiver(first.copyOfRange(0, 4)))
        // This notification ends the first frame and begins the next one: receiver returns the
        // first frame and must keep the four leading bytes of next for the call below.
        assertArrayEquals(first, HH40Utils.receiver(first.copyOfRange(4, first.size) + next.copyOfRange(0, 4)))
        assertArrayEquals(next, HH40Utils.receiver(next.copyOfRange(4, next.size)))
    }

    @Test
    fun cf110CommandChecksumIsCheckedOnParse() {
        val got = ArrayList<Any>()
        val msg = CFBleMsg { cmd, obj -> got += cmd; got += obj }
        // The checksum is the sum of bytes 2 to 6: 0x0E + 0x02 + 0x00 + 0x0C + 0x00 = 0x1C,
        // followed by the end byte 0xCF.
        val frame = msg.getSendCmdData(0x0E, bytes(0x0C, 0x00))
        assertArrayEquals(bytes(0xAB, 0xCD, 0x0E, 0x02, 0x00, 0x0C, 0x00, 0x1C, 0xCF), frame)
        // Index 7 is the checksum; when it is off by one, parse must not call the listener at all.
        msg.parse(frame.clone().also { it[7] = 0x1D })
        assertEquals(0, got.size)
        msg.parse(frame)
        assertEquals(0x0E, got[0])
        assertEquals(0x0C, (got[1] as BleCmdResult).cmd)
    }

    @Test
    fun longRoadNameIsSentInNumberedParts() {
        val name = Navi.NaviNextRoadName.newBuilder().setNextRoadName("Avenue of the Americas North").build().toByteArray()
        val frames = FrameFactory.getNaviNextRoadNameFrame(name).map { it.encode() }
        assertEquals(3, frames.size)
        // sequence byte after the length: start 0x80, middle 0x01, end 0x40 | 2
        assertEquals(listOf(0x80, 0x01, 0x42), frames.map { it[5].toInt() and 0xFF })
        // Dropping each frame's six header bytes and its last two bytes, then joining the parts in
        // order, must give back protobuf bytes that parse to the same name.
        val joined = frames.flatMap { it.copyOfRange(6, it.size - 2).toList() }.toByteArray()
        assertEquals("Avenue of the Americas North", Navi.NaviNextRoadName.parseFrom(joined).nextRoadName)
    }

    @Test
    fun tboxRandomNumberDecryptsWithTheVehicleKeyOnly() {
        val key = "0123456789abcdef0123456789abcdef"
        // Builds the ciphertext here with AES/ECB/PKCS5Padding keyed by the 32 bytes of the key
        // string, which makes it AES-256, and writes it as two lowercase hex digits per byte, the
        // form that decrypt is fed.
        val codec = Cipher.getInstance("AES/ECB/PKCS5Padding").apply {
            init(Cipher.ENCRYPT_MODE, SecretKeySpec(key.toByteArray(), "AES"))
        }.doFinal("48151623".toByteArray()).joinToString("") { "%02x".format(it) }
        assertEquals("48151623", AES256EncryptionUtil.decrypt(codec, key))
        assertNotEquals("48151623", AES256EncryptionUtil.decrypt(codec, "fedcba9876543210fedcba9876543210"))
    }
}
