/*
 * Holds a language code and a SIM service introduction URL as plain strings, with getters and
 * setters that store and return them unchanged.
 */
package com.bralalor.ridesync.entity.resp;

public class SimServiceRsp {
    private String language;
    private String simServiceIntroduceUrl;

    public String getLanguage() {
        return this.language;
    }

    public String getSimServiceIntroduceUrl() {
        return this.simServiceIntroduceUrl;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setSimServiceIntroduceUrl(String simServiceIntroduceUrl) {
        this.simServiceIntroduceUrl = simServiceIntroduceUrl;
    }
}
