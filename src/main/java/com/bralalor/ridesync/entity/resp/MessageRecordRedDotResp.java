/*
 * Carries an overall unread indicator plus one indicator per message type, as private fields
 * reached only through plain getters and setters.
 */
package com.bralalor.ridesync.entity.resp;

import java.io.Serializable;
import java.util.List;

public class MessageRecordRedDotResp implements Serializable {

    private boolean redDot;
    /**
     * Null until setTypeList is called or a decoder fills it, so callers iterating it should check
     * for null first.
     */
    private List<TypeListDTO> typeList;

    public List<TypeListDTO> getTypeList() {
        return typeList;
    }

    public boolean isRedDot() {
        return redDot;
    }

    public void setRedDot(boolean redDot) {
        this.redDot = redDot;
    }

    public void setTypeList(List<TypeListDTO> typeList) {
        this.typeList = typeList;
    }

    /**
     * Pairs one type string with its own flag, kept independently of the outer redDot.
     */
    public static class TypeListDTO implements Serializable {

        private boolean redDot;
        private String type;

        public String getType() {
            return type;
        }

        public boolean isRedDot() {
            return redDot;
        }

        public void setRedDot(boolean redDot) {
            this.redDot = redDot;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
