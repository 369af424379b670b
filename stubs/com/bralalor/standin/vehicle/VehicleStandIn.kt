// Stand-in for the rider's vehicles and the navigation dashboard: not part of the app. Plays the
// device's side of the BLE link over Android's Bluetooth API as Robolectric provides it (see
// RobolectricBluetooth): it advertises, accepts the GATT connection, offers the services the app looks
// for, reads what the app writes and answers with notifications, so the app's own frames, encryption
// and parsing run end to end. Protocol rules are read from the app's callers; the device keeps its own
// frame code, so app and device are checked against each other.
package com.bralalor.standin.vehicle

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothProfile
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.bralalor.proto.BluetoothOuterClass.Bluetooth
import com.bralalor.proto.Meter
import com.bralalor.proto.Navi
import com.google.protobuf.ByteString
import java.security.SecureRandom
import java.util.UUID
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

class VehicleStandIn private constructor(
    val kind: Kind,
    val mac: String,
    val name: String,
    private val manufacturerData: ByteArray? = null
) {
    enum class Kind { TBOX, HH40, CF110, DASHBOARD }

    companion object {
        private val CCCD: UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")
        private fun uuid(s: String): UUID = UUID.fromString(s)

        /** A main vehicle's T-box; encryptValue (hex) and key are what the server issued for it. */
        fun tbox(mac: String, encryptValue: String, key: String, name: String = "TBOX") =
            VehicleStandIn(Kind.TBOX, mac, name).apply { this.encryptValue = encryptValue; this.key = key }

        fun hh40(mac: String, name: String = "HH40") = VehicleStandIn(Kind.HH40, mac, name)

        /** A CF110 (name starting 9RH0N, EC30E or ED20E); its 7-character password is advertised. */
        fun cf110(mac: String, password: String, name: String = "9RH0N0001") =
            VehicleStandIn(Kind.CF110, mac, name, macBytes(mac) + password.toByteArray(Charsets.US_ASCII)).apply {
                this.password = password
            }

        fun dashboard(mac: String, name: String = "bralalor-HMI") = VehicleStandIn(Kind.DASHBOARD, mac, name)

        private fun macBytes(mac: String) = mac.split(":").map { it.toInt(16).toByte() }.toByteArray()

        /** AB CD | code | length low, high | data | sum of code..data (low byte) | CF: the T-box and HH40 frame. */
        fun frame(code: Int, data: ByteArray): ByteArray {
            val out = ByteArray(data.size + 7)
            out[0] = 0xAB.toByte(); out[1] = 0xCD.toByte(); out[2] = code.toByte()
            out[3] = (data.size and 0xFF).toByte(); out[4] = (data.size shr 8 and 0xFF).toByte()
            data.copyInto(out, 5)
            var sum = 0
            for (i in 2 until out.size - 2) sum += out[i].toInt() and 0xFF
            out[out.size - 2] = sum.toByte(); out[out.size - 1] = 0xCF.toByte()
            return out
        }

        /** (code, data) of a well-formed frame, else null. */
        fun unframe(bytes: ByteArray): Pair<Int, ByteArray>? {
            if (bytes.size < 7 || bytes[0] != 0xAB.toByte() || bytes[1] != 0xCD.toByte() || bytes.last() != 0xCF.toByte()) return null
            val len = (bytes[3].toInt() and 0xFF) or (bytes[4].toInt() and 0xFF shl 8)
            if (len != bytes.size - 7) return null
            var sum = 0
            for (i in 2 until bytes.size - 2) sum += bytes[i].toInt() and 0xFF
            if (sum.toByte() != bytes[bytes.size - 2]) return null
            return (bytes[2].toInt() and 0xFF) to bytes.copyOfRange(5, 5 + len)
        }
    }

    private val main = Handler(Looper.getMainLooper())
    private val random = SecureRandom()
    private var device: BluetoothDevice? = null
    private var gatt: BluetoothGatt? = null
    private var app: BluetoothGattCallback? = null
    private val subscribed = HashSet<UUID>()

    // T-box
    private var encryptValue = ""
    private var key = ""
    private var challenge: String? = null
    var authenticated = false
        private set
    /** When set, every command is answered with its failure code and this error reason. */
    var refuseCommandsWith: Int? = null
    var locked = true
        private set
    var poweredOn = false
        private set
    var chargePower = 0
        private set
    var findRequests = 0
        private set

    // youth vehicles
    private var password = ""
    private var randomFromApp: ByteArray? = null
    private var cfChallenge: ByteArray? = null
    var faultCodes = intArrayOf(0x1203, 0x0401)
    var maxSpeed = 0
        private set
    var lowSpeedLocked = false
        private set
    var setting = ByteArray(26)

    // dashboard
    val navi = HashMap<String, Any>()
    private val roadName = java.io.ByteArrayOutputStream()

    /** Every frame the app wrote, in order. */
    val received = ArrayList<ByteArray>()

    /**
     * Powers the device up: it advertises (scans find it, PendingIntent scans are fired) and accepts
     * the app's GATT connection.
     */
    fun switchOn(context: Context) {
        val adapter = BluetoothAdapter.getDefaultAdapter()
        val dev = adapter.getRemoteDevice(mac)
        device = dev
        RobolectricBluetooth.setName(dev, name)
        RobolectricBluetooth.onNewGatt(dev) { g -> attach(g) }
        // The signal strength is fixed at -50 for every advertisement here, whereas a real
        // vehicle's reading changes with distance and surroundings.
        val result = ScanResult(dev, ScanRecord.parseFromBytes(advertisement()), -50, System.nanoTime())
        RobolectricBluetooth.advertise(adapter.bluetoothLeScanner, result)
        RobolectricBluetooth.firePendingIntentScans(context, adapter.bluetoothLeScanner, result)
    }

    /** Powers down: the link drops as when the vehicle goes out of range. */
    fun switchOff() {
        device?.let { RobolectricBluetooth.onNewGatt(it, null) }
        val g = gatt
        val cb = app
        gatt = null
        if (g != null && cb != null) main.post { cb.onConnectionStateChange(g, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_DISCONNECTED) }
    }

    private fun advertisement(): ByteArray {
        val nameBytes = name.toByteArray(Charsets.US_ASCII)
        var adv = byteArrayOf(2, 1, 6, (nameBytes.size + 1).toByte(), 9) + nameBytes
        manufacturerData?.let { adv += byteArrayOf((it.size + 3).toByte(), 0xFF.toByte(), 0xCF.toByte(), 0xCF.toByte()) + it }
        return adv
    }

    private fun services(): List<BluetoothGattService> {
        fun service(svc: String, vararg chars: Pair<String, Int>) =
            BluetoothGattService(uuid(svc), BluetoothGattService.SERVICE_TYPE_PRIMARY).apply {
                for ((c, props) in chars) {
                    addCharacteristic(BluetoothGattCharacteristic(uuid(c), props, BluetoothGattCharacteristic.PERMISSION_WRITE).apply {
                        if (props and BluetoothGattCharacteristic.PROPERTY_NOTIFY != 0) {
                            addDescriptor(BluetoothGattDescriptor(CCCD, BluetoothGattDescriptor.PERMISSION_WRITE))
                        }
                    })
                }
            }
        val write = BluetoothGattCharacteristic.PROPERTY_WRITE or BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE
        val notify = BluetoothGattCharacteristic.PROPERTY_NOTIFY
        return when (kind) {
            Kind.TBOX -> listOf(service("0000B354-D6D8-C7EC-BDF0-EAB1BFC6BCBC",
                "0000B356-D6D8-C7EC-BDF0-EAB1BFC6BCBC" to write, "0000B357-D6D8-C7EC-BDF0-EAB1BFC6BCBC" to notify))
            Kind.HH40 -> listOf(service("0783b03e-8535-b5a0-7140-a304d2495cb7",
                "0783b03e-8535-b5a0-7140-a304d2495cba" to write, "0783b03e-8535-b5a0-7140-a304d2495cb8" to notify))
            Kind.CF110 -> listOf(
                service("0000b358-d6d8-c7ec-bdf0-eab1bfc6bcbc", "0000b360-d6d8-c7ec-bdf0-eab1bfc6bcbc" to (write or notify)),
                service("0000B362-D6D8-C7EC-BDF0-EAB1BFC6BCBC", "0000B364-D6D8-C7EC-BDF0-EAB1BFC6BCBC" to (write or notify)))
            Kind.DASHBOARD -> listOf(service("0000B360-D6D8-C7EC-BDF0-EAB1BFC6BCBC", "0000B362-D6D8-C7EC-BDF0-EAB1BFC6BCBC" to write))
        }
    }

    /** A new GATT client: offer the services, listen in on its callback, accept the connection. */
    private fun attach(g: BluetoothGatt) {
        services().forEach { RobolectricBluetooth.offerService(g, it) }
        val appCallback = RobolectricBluetooth.gattCallback(g) ?: return
        gatt = g
        app = appCallback
        subscribed.clear()
        authenticated = false
        RobolectricBluetooth.setGattCallback(g, Link(appCallback))
        main.post { g.connect() }
    }

    /** Passes every event to the app's callback and reads the app's writes on the way. */
    private inner class Link(private val to: BluetoothGattCallback) : BluetoothGattCallback() {
        override fun onConnectionStateChange(g: BluetoothGatt, status: Int, newState: Int) = to.onConnectionStateChange(g, status, newState)
        override fun onServicesDiscovered(g: BluetoothGatt, status: Int) = to.onServicesDiscovered(g, status)
        override fun onMtuChanged(g: BluetoothGatt, mtu: Int, status: Int) = to.onMtuChanged(g, mtu, status)
        override fun onReadRemoteRssi(g: BluetoothGatt, rssi: Int, status: Int) = to.onReadRemoteRssi(g, rssi, status)

        override fun onDescriptorWrite(g: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int) {
            to.onDescriptorWrite(g, descriptor, status)
            if (descriptor.uuid == CCCD) {
                subscribed += descriptor.characteristic.uuid
                if (kind == Kind.HH40 && subscribed.size == 1) main.post { hh40Report() }
            }
        }

        @Suppress("DEPRECATION")
        override fun onCharacteristicWrite(g: BluetoothGatt, chr: BluetoothGattCharacteristic, status: Int) {
            to.onCharacteristicWrite(g, chr, status)
            val value = chr.value?.clone() ?: return
            received += value
            main.post { onWrite(chr, value) }
        }
    }

    private fun notifyApp(chr: BluetoothGattCharacteristic, bytes: ByteArray) {
        val g = gatt ?: return
        val cb = app ?: return
        if (chr.uuid !in subscribed) return
        main.post { cb.onCharacteristicChanged(g, chr, bytes) }
    }

    private fun notifyChar(): BluetoothGattCharacteristic? = gatt?.services?.flatMap { it.characteristics }
        ?.firstOrNull { it.properties and BluetoothGattCharacteristic.PROPERTY_NOTIFY != 0 }

    private fun onWrite(chr: BluetoothGattCharacteristic, value: ByteArray) {
        when (kind) {
            Kind.TBOX -> unframe(value)?.let { (code, data) -> tbox(code, data) }
            Kind.HH40 -> unframe(value)?.let { (code, data) -> hh40(code, Bluetooth.parseFrom(data)) }
            Kind.CF110 -> unframe(value)?.let { (code, data) -> cf110(chr, code, data) }
            Kind.DASHBOARD -> dashboard(value)
        }
    }

    // ---- T-box ----

    private fun reply(code: Int, message: ByteArray) {
        notifyChar()?.let { notifyApp(it, frame(code, message)) }
    }

    private fun aes(mode: Int, keyText: String, data: ByteArray): ByteArray {
        val keyBytes = if (keyText.length == 64 && keyText.all { it in "0123456789abcdefABCDEF" })
            keyText.chunked(2).map { it.toInt(16).toByte() }.toByteArray() else keyText.toByteArray()
        return Cipher.getInstance("AES/ECB/PKCS5Padding").apply { init(mode, SecretKeySpec(keyBytes, "AES")) }.doFinal(data)
    }

    private fun tbox(code: Int, data: ByteArray) {
        when (code) {
            0x5A -> {
                val info = Meter.AuthPackage.parseFrom(data).info
                if (info != ByteString.copyFrom(encryptValue.chunked(2).map { it.toInt(16).toByte() }.toByteArray())) {
                    reply(0x5D, Meter.TboxAuthResult.newBuilder().setResult(1).build().toByteArray())
                    return
                }
                val number = (10000000 + random.nextInt(90000000)).toString()
                challenge = number
                val codec = aes(Cipher.ENCRYPT_MODE, key, number.toByteArray()).joinToString("") { "%02X".format(it) }
                reply(0x5B, Meter.TboxRandomNum.newBuilder().setCodec(codec).build().toByteArray())
            }
            0x5C -> {
                val ok = challenge != null && Meter.RandomNum.parseFrom(data).sn == challenge
                authenticated = ok
                challenge = null
                reply(0x5D, Meter.TboxAuthResult.newBuilder().setResult(if (ok) 0 else 1).build().toByteArray())
            }
            0x67 -> {
                val lock = Meter.Lock.parseFrom(data)
                if (lock.state == 0) { // a Heartbeat(ping) reads as a Lock with no state
                    reply(0xEC, Meter.CommandResult.newBuilder().setResult(0).build().toByteArray())
                    return
                }
                val base = when {
                    lock.type == 1 && lock.state == 2 -> 16
                    lock.type == 1 && lock.state == 1 -> 0
                    lock.type == 7 && lock.state == 3 -> 32
                    lock.type == 7 && lock.state == 4 -> 48
                    else -> return
                }
                val error = if (!authenticated) 1 else refuseCommandsWith
                if (error == null) {
                    when (base) {
                        16 -> locked = true
                        0 -> locked = false
                        32 -> poweredOn = true
                        48 -> poweredOn = false
                    }
                }
                reply(0xE7, Meter.CommandResult.newBuilder().setResult(if (error == null) base else base + 1)
                    .setErrRes(error ?: 0).build().toByteArray())
            }
            0x6A -> command(0xEA) { findRequests++ }
            0x71 -> command(0xF1) { chargePower = Meter.ChargeSetting.parseFrom(data).chargePower }
            0x79 -> reply(0xF9, Meter.CommandResult.newBuilder().setResult(if (poweredOn) 1 else 0).build().toByteArray())
        }
    }

    private fun command(replyCode: Int, action: () -> Unit) {
        val error = if (!authenticated) 1 else refuseCommandsWith
        if (error == null) action()
        reply(replyCode, Meter.CommandResult.newBuilder().setResult(if (error == null) 0 else 1).setErrRes(error ?: 0).build().toByteArray())
    }

    // ---- HH40 ----

    private fun hh40Send(code: Int, message: Bluetooth) = reply(code, message.toByteArray())

    /** What the HH40 reports once the app listens: model, riding data and stored fault codes. */
    private fun hh40Report() {
        hh40Send(0x01, Bluetooth.newBuilder().setType(4).build())
        // The riding values in this report are fixed numbers, unlike a real vehicle, which reports
        // its current readings.
        hh40Send(0x03, Bluetooth.newBuilder().setSpeed(0).setBatTmp(25).setReMileage(38).setMileage(120).setPowerPer(80).build())
        hh40Send(0x05, Bluetooth.newBuilder().setDID(faultCodes[0]).setDID1(faultCodes[1]).build())
    }

    /** The child presses SOS on the HH40. */
    fun pressSos() = hh40Send(0x0B, Bluetooth.getDefaultInstance())

    private fun hh40(code: Int, message: Bluetooth) {
        when (code) {
            0x11 -> {
                locked = message.action == 2
                hh40Send(0x91, Bluetooth.newBuilder().setResult(if (refuseCommandsWith == null) 1 else 0).build())
            }
            0x07 -> {
                if (message.type == 6) maxSpeed = message.value
                hh40Send(0x87, Bluetooth.newBuilder().setResult(1).build())
            }
            0x08 -> hh40Send(0x88, Bluetooth.newBuilder().setResult(1).build())
            0x09 -> hh40Send(0x89, Bluetooth.newBuilder().setResult(1).build())
            0x12 -> hh40Send(0x92, Bluetooth.newBuilder().setResult(1).build())
            0x13 -> hh40Send(0x93, Bluetooth.newBuilder().setResult(1).build())
        }
    }

    // ---- CF110 ----

    private fun ecb(mode: Int, prefix: String, data: ByteArray): ByteArray =
        Cipher.getInstance("AES/ECB/NoPadding").apply { init(mode, SecretKeySpec((prefix + password).toByteArray(), "AES")) }.doFinal(data)

    private fun cf110(chr: BluetoothGattCharacteristic, code: Int, data: ByteArray) {
        fun answer(replyCode: Int, content: ByteArray) = notifyApp(chr, frame(replyCode, content))
        when (code) {
            94 -> { // the app's random number, encrypted with AESPREFIX + password
                randomFromApp = ecb(Cipher.DECRYPT_MODE, "AESPREFIX", data)
                answer(95, randomFromApp!!)
            }
            96 -> { // our challenge, encrypted with KEYPREFIX + password
                cfChallenge = ByteArray(16).also { random.nextBytes(it) }
                answer(91, ecb(Cipher.ENCRYPT_MODE, "KEYPREFIX", cfChallenge!!))
            }
            92 -> {
                authenticated = cfChallenge != null && data.contentEquals(cfChallenge)
                if (authenticated) answer(93, byteArrayOf(0))
            }
            11 -> if (authenticated) answer(0x0B, setting)
            12 -> if (authenticated) {
                setting = data.copyOf(26)
                maxSpeed = java.lang.Float.intBitsToFloat(
                    (0..3).fold(0) { acc, i -> acc or ((data[16 + i].toInt() and 0xFF) shl (8 * i)) }).toInt()
                lowSpeedLocked = data[25].toInt() == 0
                answer(0x0C, byteArrayOf(0))
            }
            10 -> if (authenticated) answer(0x0A, ByteArray(30))
        }
    }

    // ---- dashboard ----

    /** AB CD | code | length (2) | seq | data | sum | CF; road names longer than 12 bytes come in parts. */
    private fun dashboard(bytes: ByteArray) {
        if (bytes.size < 8 || bytes[0] != 0xAB.toByte() || bytes.last() != 0xCF.toByte()) return
        val code = bytes[2].toInt() and 0xFF
        val len = (bytes[3].toInt() and 0xFF) or (bytes[4].toInt() and 0xFF shl 8)
        val seq = bytes[5].toInt() and 0xFF
        val data = bytes.copyOfRange(6, 6 + len)
        var sum = 0
        for (i in 2 until 6 + len) sum += bytes[i].toInt()
        if (sum.toByte() != bytes[6 + len]) return
        when (code) {
            0x78 -> navi["state"] = Navi.NaviState.parseFrom(data).state
            0x7A -> navi["distance"] = Navi.NaviDistance.parseFrom(data).distance
            0x79 -> navi["direction"] = Navi.NaviDirection.parseFrom(data).direction
            0x7C -> navi["remainDistance"] = Navi.NaviRemainDistance.parseFrom(data).remainDistance
            0x7E -> Navi.TimeChecker.parseFrom(data).let { navi["time"] = "%02d:%02d".format(it.timeHour, it.timeMinu) }
            0x7D -> Navi.NaviEndTime.parseFrom(data).let { navi["endTime"] = "%02d:%02d".format(it.remainHour, it.remainMinu) }
            0x7B -> {
                val position = seq and 0xC0
                if (position == 0xC0 || position == 0x80) roadName.reset()
                roadName.write(data)
                if (position == 0xC0 || position == 0x40) {
                    navi["nextRoadName"] = Navi.NaviNextRoadName.parseFrom(roadName.toByteArray()).nextRoadName
                }
            }
        }
    }
}
