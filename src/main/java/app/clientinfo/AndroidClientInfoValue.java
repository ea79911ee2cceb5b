/*
 * Immutable value holding the twelve device and build fields that the library's AndroidClientInfo
 * describes. Each getter returns its field unchanged, and any field may be null. equals, hashCode
 * and toString all walk the fields in the same fixed order, sdkVersion first and applicationBuild
 * last. So two instances with equal fields compare equal and hash alike, and the text form lists
 * fields in that order.
 */
package app.clientinfo;

import com.google.android.datatransport.cct.internal.AndroidClientInfo;

public final class AndroidClientInfoValue extends AndroidClientInfo {
    public final String applicationBuild;
    public final String country;
    public final String device;
    public final String fingerprint;
    public final String hardware;
    public final String locale;
    public final String manufacturer;
    public final String mccMnc;
    public final String model;
    public final String osBuild;
    public final String product;
    /**
     * Boxed, so it may be null; equals and hashCode treat null as a value of its own, matching
     * only null and hashing as 0.
     */
    public final Integer sdkVersion;

    /**
     * Arguments run in the same order as the getters and equals, not the alphabetical field order,
     * so a caller must pass sdkVersion first and applicationBuild last; values are stored with no
     * null checks.
     */
    public AndroidClientInfoValue(Integer sdkVersion, String model, String hardware, String device, String product, String osBuild, String manufacturer, String fingerprint, String locale, String country, String mccMnc, String applicationBuild) {
        this.sdkVersion = sdkVersion;
        this.model = model;
        this.hardware = hardware;
        this.device = device;
        this.product = product;
        this.osBuild = osBuild;
        this.manufacturer = manufacturer;
        this.fingerprint = fingerprint;
        this.locale = locale;
        this.country = country;
        this.mccMnc = mccMnc;
        this.applicationBuild = applicationBuild;
    }

    @Override
    public Integer getSdkVersion() {
        return this.sdkVersion;
    }

    @Override
    public String getModel() {
        return this.model;
    }

    @Override
    public String getHardware() {
        return this.hardware;
    }

    @Override
    public String getDevice() {
        return this.device;
    }

    @Override
    public String getProduct() {
        return this.product;
    }

    @Override
    public String getOsBuild() {
        return this.osBuild;
    }

    @Override
    public String getManufacturer() {
        return this.manufacturer;
    }

    @Override
    public String getFingerprint() {
        return this.fingerprint;
    }

    @Override
    public String getLocale() {
        return this.locale;
    }

    @Override
    public String getCountry() {
        return this.country;
    }

    @Override
    public String getMccMnc() {
        return this.mccMnc;
    }

    @Override
    public String getApplicationBuild() {
        return this.applicationBuild;
    }

    /**
     * Builds text such as AndroidClientInfo{sdkVersion=30, model=null, hardware=..., ...}; a null
     * field prints as the word null, since StringBuilder appends null that way.
     */
    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("AndroidClientInfo");
        stringBuilder.append("{");
        stringBuilder.append("sdkVersion=");
        stringBuilder.append(this.sdkVersion);
        stringBuilder.append(", ");
        stringBuilder.append("model=");
        stringBuilder.append(this.model);
        stringBuilder.append(", ");
        stringBuilder.append("hardware=");
        stringBuilder.append(this.hardware);
        stringBuilder.append(", ");
        stringBuilder.append("device=");
        stringBuilder.append(this.device);
        stringBuilder.append(", ");
        stringBuilder.append("product=");
        stringBuilder.append(this.product);
        stringBuilder.append(", ");
        stringBuilder.append("osBuild=");
        stringBuilder.append(this.osBuild);
        stringBuilder.append(", ");
        stringBuilder.append("manufacturer=");
        stringBuilder.append(this.manufacturer);
        stringBuilder.append(", ");
        stringBuilder.append("fingerprint=");
        stringBuilder.append(this.fingerprint);
        stringBuilder.append(", ");
        stringBuilder.append("locale=");
        stringBuilder.append(this.locale);
        stringBuilder.append(", ");
        stringBuilder.append("country=");
        stringBuilder.append(this.country);
        stringBuilder.append(", ");
        stringBuilder.append("mccMnc=");
        stringBuilder.append(this.mccMnc);
        stringBuilder.append(", ");
        stringBuilder.append("applicationBuild=");
        stringBuilder.append(this.applicationBuild);
        stringBuilder.append("}");
        return stringBuilder.toString();
    }

    /**
     * Equal only to an AndroidClientInfo whose getters return values equal to these fields,
     * compared one at a time and stopping at the first mismatch. Because the other side is read
     * through its getters, another implementation of the abstract type can compare equal too.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof AndroidClientInfo) {
            AndroidClientInfo androidClientInfo = (AndroidClientInfo) obj;
            Integer num = this.sdkVersion;
            // Null-safe comparison: a null field matches only a null getter result, otherwise
            // equals decides; the same pattern repeats for each string field below.
            if (num != null ? !num.equals(androidClientInfo.getSdkVersion()) : androidClientInfo.getSdkVersion() != null) {
                return false;
            }
            String str = this.model;
            if (str != null ? !str.equals(androidClientInfo.getModel()) : androidClientInfo.getModel() != null) {
                return false;
            }
            str = this.hardware;
            if (str != null ? !str.equals(androidClientInfo.getHardware()) : androidClientInfo.getHardware() != null) {
                return false;
            }
            str = this.device;
            if (str != null ? !str.equals(androidClientInfo.getDevice()) : androidClientInfo.getDevice() != null) {
                return false;
            }
            str = this.product;
            if (str != null ? !str.equals(androidClientInfo.getProduct()) : androidClientInfo.getProduct() != null) {
                return false;
            }
            str = this.osBuild;
            if (str != null ? !str.equals(androidClientInfo.getOsBuild()) : androidClientInfo.getOsBuild() != null) {
                return false;
            }
            str = this.manufacturer;
            if (str != null ? !str.equals(androidClientInfo.getManufacturer()) : androidClientInfo.getManufacturer() != null) {
                return false;
            }
            str = this.fingerprint;
            if (str != null ? !str.equals(androidClientInfo.getFingerprint()) : androidClientInfo.getFingerprint() != null) {
                return false;
            }
            str = this.locale;
            if (str != null ? !str.equals(androidClientInfo.getLocale()) : androidClientInfo.getLocale() != null) {
                return false;
            }
            str = this.country;
            if (str != null ? !str.equals(androidClientInfo.getCountry()) : androidClientInfo.getCountry() != null) {
                return false;
            }
            str = this.mccMnc;
            if (str != null ? !str.equals(androidClientInfo.getMccMnc()) : androidClientInfo.getMccMnc() != null) {
                return false;
            }
            // The last field decides the result directly: a match returns true, anything else
            // falls through to false.
            str = this.applicationBuild;
            if (str == null) {
                if (androidClientInfo.getApplicationBuild() == null) {
                    return true;
                }
            } else if (str.equals(androidClientInfo.getApplicationBuild())) {
                return true;
            }
        }
        // Reached when obj is not an AndroidClientInfo, including when it is null, or when the
        // last field differs.
        return false;
    }

    /**
     * Starts from 1000003, then for each field in equals order XORs in its hash and multiplies by
     * 1000003; the last field is XORed with no multiply. Null fields count as 0, and int overflow
     * simply wraps.
     */
    @Override
    public int hashCode() {
        Integer num = this.sdkVersion;
        int i = 0;
        // For example, sdkVersion 1 gives 1 ^ 1000003 = 1000002, since 1000003 is odd, and that is
        // multiplied by 1000003 with wrap-around; a null sdkVersion XORs 0 and keeps 1000003.
        int hashCode = (((num == null ? 0 : num.hashCode()) ^ 1000003) * 1000003);
        String str = this.model;
        hashCode = (hashCode ^ (str == null ? 0 : str.hashCode())) * 1000003;
        str = this.hardware;
        hashCode = (hashCode ^ (str == null ? 0 : str.hashCode())) * 1000003;
        str = this.device;
        hashCode = (hashCode ^ (str == null ? 0 : str.hashCode())) * 1000003;
        str = this.product;
        hashCode = (hashCode ^ (str == null ? 0 : str.hashCode())) * 1000003;
        str = this.osBuild;
        hashCode = (hashCode ^ (str == null ? 0 : str.hashCode())) * 1000003;
        str = this.manufacturer;
        hashCode = (hashCode ^ (str == null ? 0 : str.hashCode())) * 1000003;
        str = this.fingerprint;
        hashCode = (hashCode ^ (str == null ? 0 : str.hashCode())) * 1000003;
        str = this.locale;
        hashCode = (hashCode ^ (str == null ? 0 : str.hashCode())) * 1000003;
        str = this.country;
        hashCode = (hashCode ^ (str == null ? 0 : str.hashCode())) * 1000003;
        str = this.mccMnc;
        hashCode = (hashCode ^ (str == null ? 0 : str.hashCode())) * 1000003;
        str = this.applicationBuild;
        // applicationBuild is folded in last without the multiply, so a null value leaves the
        // running hash unchanged.
        if (str != null) {
            i = str.hashCode();
        }
        return hashCode ^ i;
    }
}
