/*
 * Checks how MCU commands encode and decode. The OTA result and OTA data requests are read back
 * with the ECTinyPlus protobuf parsers, and the mirror frame's header bytes are compared directly.
 * The client-info handshake is given a serialized ClientInfo, and its ClientInfoRly reply is
 * parsed. The handshake tests first call MainApplication.init and pass the PXCService instance for
 * both constructor arguments, all with the Robolectric application as context.
 */
package net.fennora.carman.sdk_communication

import net.fennora.carman.ECTinyPlus
import net.fennora.carman.common.base.MCUMediaDataCache
import net.fennora.carman.common.base.MainApplication
import net.fennora.carman.sdk_communication.mcu.MirrorCmdBase
import net.fennora.carman.sdk_communication.mcu.C2P.MCU_C2P_CLIENT_INFO
import net.fennora.carman.sdk_communication.mcu.P2C.MCU_P2C_OTA_DATA
import net.fennora.carman.sdk_communication.mcu.P2C.MCU_P2C_OTA_RESULT
import net.fennora.carman.utils.ClientVerify
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.ByteArrayOutputStream

@RunWith(RobolectricTestRunner::class)
class CommandEncodingTest {
    /**
     * A getter, so each use fetches the application of the test that is running instead of one
     * fixed when the object was built.
     */
    private val context get() = RuntimeEnvironment.getApplication()

    @Test
    fun otaResultListsTheFilesInOrder() {
        val cmd = MCU_P2C_OTA_RESULT(context)
        cmd.setDataList(listOf(
            OtaUpdateData("s1", "2.0.1", 1024L, "desc", "title", "detail", "fw.bin", "abc"),
            OtaUpdateData("s2", "2.0.2", 2048L, "", "", "", "map.bin", "def")))
        val result = ECTinyPlus.OTAResult.parseFrom(cmd.buildRequest())

        assertEquals(0x01090010, cmd.getCMD())
        assertEquals(listOf("s1", "s2"), result.dataList.map { it.sid })
        assertEquals(1024, result.dataList[0].size)
        assertEquals("fw.bin", result.dataList[0].name)
        assertEquals("def", result.dataList[1].md5)
    }

    @Test
    fun otaResultWithoutFilesSendsNoPayload() {
        // With no files set, buildRequest gives an empty array, not null; the !! would throw on
        // null.
        assertEquals(0, MCU_P2C_OTA_RESULT(context).buildRequest()!!.size)
    }

    @Test
    fun otaDataCarriesTheChunkAndTheEndTag() {
        val cmd = MCU_P2C_OTA_DATA(context)
        cmd.setData("s1", byteArrayOf(1, 2, 3))
        var data = ECTinyPlus.OTAData.parseFrom(cmd.buildRequest())
        assertEquals("s1", data.sid)
        assertArrayEquals(byteArrayOf(1, 2, 3), data.data.toByteArray())
        assertEquals(false, data.tag)

        cmd.setEndData("s1")
        data = ECTinyPlus.OTAData.parseFrom(cmd.buildRequest())
        assertTrue(data.tag)
        // setEndData turns the end tag on and keeps the chunk from the earlier setData.
        assertArrayEquals(byteArrayOf(1, 2, 3), data.data.toByteArray())
    }

    @Test
    fun mirrorFrameHeaderHoldsTypeAndLittleEndianTotalLength() {
        val out = ByteArrayOutputStream()
        val cmd = MirrorCmdBase()
        cmd.setCmdType(MirrorCmdBase.MCU_MIRROR_DATA_TYPE_GPS)
        cmd.setByteData(ByteArray(100) { 7 })
        cmd.setOutputStream(out)
        cmd.write()
        val bytes = out.toByteArray()

        // 100 data bytes plus 21 header bytes. The header starts with the type byte (2 for GPS)
        // and the total length 121 as four little-endian bytes, and index 21 holds the first data
        // byte.
        assertEquals(121, bytes.size)
        assertArrayEquals(byteArrayOf(2, 121, 0, 0, 0), bytes.copyOfRange(0, 5))
        assertEquals(7, bytes[21].toInt())
    }

    @Test
    fun allowedDashboardUnitIsAnsweredWithTheCachedToken() {
        MainApplication.init(context)
        ClientVerify.saveHUID(context, "MCU-1")
        val info = ECTinyPlus.ClientInfo.newBuilder().setProtoVersion("3").setChannel(9).setFlavor(9)
            .setHuid("MCU-1").setUuid("u").setSupportFunction(5).setPwd("").build()
        val cmd = MCU_C2P_CLIENT_INFO(PXCService.getInstance(context), PXCService.getInstance(context))

        // 0 means handled; the HUID in the message matches the one saved through ClientVerify just
        // above.
        assertEquals(0, cmd.handle(info.toByteArray()))
        val reply = ECTinyPlus.ClientInfoRly.parseFrom(cmd.responseData)
        assertEquals("3", reply.protoVersion)
        assertEquals(ECTinyPlus.ClientInfoRly.PhoneType.ANDROID, reply.phoneType)
        assertEquals(MCUMediaDataCache.getInstance().token, reply.token)
        // With supportFunction 5, the command is expected to report OTA and GPS support and no
        // weather support.
        assertTrue(cmd.supportOTA() && cmd.supportGPS() && !cmd.supportWeather())
    }

    @Test
    fun emptyClientInfoIsAnError() {
        MainApplication.init(context)
        val cmd = MCU_C2P_CLIENT_INFO(PXCService.getInstance(context), PXCService.getInstance(context))
        // An empty payload gives this negative code and leaves responseData null.
        assertEquals(-2147483644, cmd.handle(ByteArray(0)))
        assertNull(cmd.responseData)
    }
}
