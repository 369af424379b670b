/*
 * Holds one device status record decoded from a 30-byte block and formats it as readable text.
 * update(byte[], int) reads fixed offsets: two 8-byte doubles for position, a float speed, an int
 * age, then six single-byte fields, using CommonTool for the multi-byte values. The characteristic
 * overload decodes from offset 0 of the characteristic's value. toString shows the fence and speed
 * fields as state labels through getLimitState.
 */
package com.bralalor.ble.frame.cf110;

import android.bluetooth.BluetoothGattCharacteristic;

public class DeviceInfo {

    /**
     * Matches the offset table below: the last field sits at offset 29, so a record spans 30
     * bytes.
     */
    private static final int DataSize=30;
    //0  8
    public double lat;
   //8  8
   public double lng;
   //16  4
   public float speed;
   //20  4
   public int age;
   //24  1
   public int updateId;
    //25  1
    public byte uSize;
    //26   1
    public byte isCross;
    //27   1
    public byte isOverSpeed;
    //28   1
    public byte rOnOffState;
    //29    1
    public byte lOnOffState;
    //30
    void update(BluetoothGattCharacteristic characteristic){
        // The characteristic's value must itself start with the record, since decoding begins at
        // index 0.
        update(characteristic.getValue(),0);
    }

    //数据范围  [start,start+数据长度(30)]
   void update(final byte[] data,final int start){
       // A short array throws at the first out-of-range read and the exception is only printed, so
       // fields read before it hold new values and the rest keep their old ones.
       try {
           lat=CommonTool.bytes2Double(data,start);
           lng=CommonTool.bytes2Double(data,start+8);
           speed=CommonTool.bytes2Float(data,start+16);
           age=CommonTool.bytes2Int(data,start+20);
           // Masked to 0..255, so byte 0xC8 gives 200 rather than -56; the other single-byte
           // fields stay signed.
           updateId=data[start+24]&0xff;
           uSize=data[start+25];
           isCross=data[start+26];
           isOverSpeed=data[start+27];
           rOnOffState=data[start+28];
           lOnOffState=data[start+29];

       }catch (Exception e){
           e.printStackTrace();
       }
   }


   /**
    * Codes 0 to 4 get a label and any other code gets an empty one, so 7 yields "(7)".
    */
   String getLimitState(int state){
        String StateDesc;
        switch (state){
            case 0:
                StateDesc="正常";
                break;
            case 1:
                StateDesc="初次报警中...";
                break;
            case 2:
                StateDesc="停止限制中...";
                break;
            case 3:
                StateDesc="临时运行中...";
                break;
            case 4:
                StateDesc="GPS定位超时...";
                break;
                default:
                    StateDesc="";
        }
        return StateDesc+"("+state+")";
    }

    @Override
    public String toString() {
       // The byte fields widen to int for getLimitState, so a stored byte 0xFF is shown as "(-1)".
       return  "更新Id："+updateId
       + "\nlat："+ CommonTool.sDecimalFormat.format(lat)
       + "\nlng："+ CommonTool.sDecimalFormat.format(lng)
               + "\n速度："+CommonTool.sDecimalFormat.format(speed)
               + "\nage："+age
               + "\n卫星数："+uSize
        + "\n超围："+getLimitState(isCross)
        + "\n超速："+getLimitState(isOverSpeed)
        + "\n解锁："+rOnOffState
        + "\n开关："+lOnOffState
               ;
    }
}
