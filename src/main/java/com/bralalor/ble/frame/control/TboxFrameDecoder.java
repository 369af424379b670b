/*
 * Turns a received byte array into a DecoderData. It checks the AB CD start bytes and the CF last
 * byte, reads the control byte and a two-byte little-endian length, and copies the data. It then
 * rebuilds the checksum with TBoxCrcFrame, parses the data with the protobuf Meter message type
 * chosen by the control code, and fills DecoderData. It returns null for framing, length or
 * checksum failures.
 */
package com.bralalor.ble.frame.control;

import com.bralalor.ble.frame.base.ControlFrame;
import com.bralalor.ble.frame.base.DataFrame;
import com.bralalor.ble.frame.base.RemainingLengthFrame;
import com.bralalor.proto.Meter;
import com.google.protobuf.InvalidProtocolBufferException;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class TboxFrameDecoder {
    public static DecoderData decode(byte[] bytes) {
        // Fixed overhead is 7 bytes: 2 start bytes, control, 2 length bytes, checksum and end
        // byte.
        if (bytes==null||bytes.length<6)
                return null;
        //起始域 不对，不处理
        if (bytes[0]!=(byte) 0xAB||bytes[1]!=(byte) 0xCD||bytes[bytes.length-1]!=(byte) 0xCF)
            return null;
        // Sign-extended, so 0xEA becomes -22, matching the byte-cast constants in DecoderData.
        int controlCode = bytes[2];

        // Low byte first; the high byte is not masked, so a value of 0x80 or more makes the length
        // negative and the check below rejects it. Bytes 05 00 give 5.
        int dataLength = (bytes[3] & 0xff) | (bytes[4] << 8);
        //长度域超出实际帧长度，不处理
        if (dataLength < 0 || dataLength > bytes.length - 7)
            return null;
        // Copies the data field, which starts at index 5; a 12-byte frame allows at most 5 data
        // bytes.
        ByteBuffer byteBuffer = ByteBuffer.allocate(dataLength);
        for (int i = 0; i < dataLength; i++) {
            byte b = bytes[i + 5];
            byteBuffer.put(b);
        }
        ((Buffer) byteBuffer).flip();
        // The backing array is exactly dataLength long, so it is the data field alone.
        byte[] data = byteBuffer.array();
        ControlFrame controlFrame = new ControlFrame();
        controlFrame.setControlCode((byte) controlCode);
        DataFrame dataFrame = new DataFrame();
        dataFrame.setData(data);
        RemainingLengthFrame remainingLengthFrame = new RemainingLengthFrame(dataFrame);
        TBoxCrcFrame tBoxCrcFrame = new TBoxCrcFrame(controlFrame, remainingLengthFrame, dataFrame);
        // Reuses the encoder's checksum frame, so both sides sum the same bytes.
        byte crc = tBoxCrcFrame.calculateCrc();
        // The checksum byte directly follows the data.
        if (bytes[dataLength + 5] != crc) {
            return null;
        }


        // An unknown control code skips every case and returns controll -1 with data null. A
        // protobuf parse failure is only printed, leaving controll set but data null.
        DecoderData decoderData = new DecoderData();

        try {
            switch (controlCode) {

                case DecoderData.TboxAUTH: {

                    decoderData.controll = DecoderData.TboxAUTH;
                    decoderData.data = Meter.AuthPackage.parseFrom(data).getInfo();

                    break;
                }
                case DecoderData.TboxRandomNum: {
                    decoderData.controll = DecoderData.TboxRandomNum;
                    decoderData.data = Meter.TboxRandomNum.parseFrom(data).getCodec();
                    break;
                }
                case DecoderData.TboxSendNumRESULT: {

                    decoderData.controll = DecoderData.TboxSendNumRESULT;
                    // Parsed with the same message type as TboxRandomNum.
                    decoderData.data = Meter.TboxRandomNum.parseFrom(data).getCodec();
                    break;
                }
                case DecoderData.TboxAuthResult: {

                    decoderData.controll = DecoderData.TboxAuthResult;
                    decoderData.data = Meter.TboxAuthResult.parseFrom(data).getResult();
                    break;
                }

                // Unlike the other command replies, this one also keeps the error value in
                // errCode.
                case DecoderData.LockControll: {
                    decoderData.controll = DecoderData.LockControll;
                    Meter.CommandResult commandResult = Meter.CommandResult.parseFrom(data);
                    decoderData.data=commandResult.getResult();
                    decoderData.errCode=commandResult.getErrRes();
                    break;
                }
                case DecoderData.FindCar:
                case DecoderData.CHARGE_OPT:
                case DecoderData.LightControll: {
                    // Several codes share this branch, so the raw control code is stored.
                    decoderData.controll = controlCode;
                    Meter.CommandResult commandResult = Meter.CommandResult.parseFrom(data);
                    decoderData.data=commandResult.getResult();
                    break;
                }
                case DecoderData.KL15:{
                    decoderData.controll=DecoderData.KL15;
                    decoderData.data=Meter.CommandResult.parseFrom(data).getResult();
                    break;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }

        return decoderData;
    }
}
