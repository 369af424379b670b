package com.sahooz.library.countrypicker;

/**
 * Plain data holder. Every field is public and starts as null, so a getter returns null for any
 * field never assigned. Setters do no checks, and direct field writes skip them entirely.
 */
public class Country2 implements PyEntity {

    @Override
    public String getPinyin() {
        // Returns the country field itself, not countrySortedKey or countryZHCN. A null country
        // therefore makes getPinyin return null.
        return country;
    }

    /**
     * The Area code.
     */
    public String areaCode;
    /**
     * The Area no.
     */
    public String areaNo;
    /**
     * The Country.
     */
    public String country;
    /**
     * The Country enus.
     */
    public String countryENUS;
    /**
     * The Country sorted key.
     */
    public String countrySortedKey;
    /**
     * The Country zhcn.
     */
    public String countryZHCN;
    /**
     * The Domain.
     */
    public String domain;
    /**
     * The Iso.
     */
    public String iso;
    /**
     * The Region.
     */
    public String region;

    /**
     * Get area code string.
     *
     * @return the string
     */
    public String getAreaCode() {
        return areaCode;
    }

    /**
     * Gets area no.
     *
     * @return the area no
     */
    public String getAreaNo() {
        return areaNo;
    }

    /**
     * Gets country.
     *
     * @return the country
     */
    public String getCountry() {
        return country;
    }

    /**
     * Gets country enus.
     *
     * @return the country enus
     */
    public String getCountryENUS() {
        return countryENUS;
    }

    /**
     * Gets country sorted key.
     *
     * @return the country sorted key
     */
    public String getCountrySortedKey() {
        // getPinyin never reads this key; it reads only country.
        return countrySortedKey;
    }

    /**
     * Gets country zhcn.
     *
     * @return the country zhcn
     */
    public String getCountryZHCN() {
        return countryZHCN;
    }

    /**
     * Gets domain.
     *
     * @return the domain
     */
    public String getDomain() {
        return domain;
    }

    /**
     * Gets iso.
     *
     * @return the iso
     */
    public String getIso() {
        return iso;
    }

    /**
     * Gets region.
     *
     * @return the region
     */
    public String getRegion() {
        return region;
    }

    /**
     * Sets area code.
     *
     * @param areaCode the area code
     */
    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    /**
     * Sets area no.
     *
     * @param areaNo the area no
     */
    public void setAreaNo(String areaNo) {
        this.areaNo = areaNo;
    }

    /**
     * Sets country.
     *
     * @param country the country
     */
    public void setCountry(String country) {
        // This also changes what getPinyin returns, since both read the same field.
        this.country = country;
    }

    /**
     * Sets country enus.
     *
     * @param countryENUS the country enus
     */
    public void setCountryENUS(String countryENUS) {
        this.countryENUS = countryENUS;
    }

    /**
     * Sets country sorted key.
     *
     * @param countrySortedKey the country sorted key
     */
    public void setCountrySortedKey(String countrySortedKey) {
        this.countrySortedKey = countrySortedKey;
    }

    /**
     * Sets country zhcn.
     *
     * @param countryZHCN the country zhcn
     */
    public void setCountryZHCN(String countryZHCN) {
        this.countryZHCN = countryZHCN;
    }

    /**
     * Sets domain.
     *
     * @param domain the domain
     */
    public void setDomain(String domain) {
        this.domain = domain;
    }

    /**
     * Sets iso.
     *
     * @param iso the iso
     */
    public void setIso(String iso) {
        this.iso = iso;
    }

    /**
     * Sets region.
     *
     * @param region the region
     */
    public void setRegion(String region) {
        this.region = region;
    }
}
