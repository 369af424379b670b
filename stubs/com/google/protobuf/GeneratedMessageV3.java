/* Stand-in for the full protobuf runtime's GeneratedMessageV3: not the real library; a message base that serialises
   with the lite runtime's CodedOutputStream. protobuf-java is served, but the Meter/Navi/Bluetooth messages are
   written for protobuf-lite 3.0.1, whose classes protobuf-java declares again in the same com.google.protobuf
   package, so the two jars cannot be on one class path; and the real GeneratedMessageV3 is driven by a compiled
   .proto descriptor (getDescriptorForType, internalGetFieldAccessorTable), which ECTinyPlus's messages do not have. */
package com.google.protobuf;

import java.io.IOException;

public abstract class GeneratedMessageV3 {
    public abstract void writeTo(CodedOutputStream output) throws IOException;

    public abstract int getSerializedSize();

    public byte[] toByteArray() {
        byte[] bytes = new byte[getSerializedSize()];
        CodedOutputStream out = CodedOutputStream.newInstance(bytes);
        try {
            writeTo(out);
            out.checkNoSpaceLeft();
        } catch (IOException e) {
            throw new RuntimeException("Serializing to a byte array threw an IOException", e);
        }
        return bytes;
    }
}
