/* Stand-in for the full protobuf runtime's GeneratedMessageV3 (protobuf-java is not served; protobuf-lite 3.0.1 is):
   not the real library; a message base that serialises with the lite runtime's CodedOutputStream. */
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
