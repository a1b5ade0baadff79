/*
 * Holds a fixed snapshot of device and app details: SDK level, hardware and build identifiers,
 * locale, country, mccMnc and application build. All twelve fields are set once in the constructor
 * and exposed through the getters ClientInfoBase requires. Equality and hashing cover every field,
 * with null treated as a value of its own, and toString prints all twelve in declaration order.
 */
package app.core;

public final class AndroidClientInfo extends ClientInfoBase {
  public final Integer sdkVersion;
  public final String model;
  public final String hardware;
  public final String device;
  public final String product;
  public final String osBuild;
  public final String manufacturer;
  public final String fingerprint;
  public final String locale;
  public final String country;
  public final String mccMnc;
  public final String applicationBuild;

  /**
   * Any argument may be null; nothing is checked or normalized, and equals, hashCode and toString
   * all accept null as a field value.
   */
  public AndroidClientInfo(Integer sdkVersion, String model, String hardware, String device, String product, String osBuild, String manufacturer, String fingerprint, String locale, String country, String mccMnc, String applicationBuild) {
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
  public final String getApplicationBuild() {
    return this.applicationBuild;
  }

  @Override
  public final String getCountry() {
    return this.country;
  }

  @Override
  public final String getDevice() {
    return this.device;
  }

  @Override
  public final String getFingerprint() {
    return this.fingerprint;
  }

  @Override
  public final String getHardware() {
    return this.hardware;
  }

  @Override
  public final boolean equals(Object o) {
    // Stays true unless the argument is not a ClientInfoBase; each field mismatch returns false
    // directly, so reaching the end means all twelve fields matched.
    boolean result = true;
    if(o == this) {
      result = true;
    } else if(o instanceof ClientInfoBase) {
      ClientInfoBase other = (ClientInfoBase)o;
      // Each field follows the same rule: null matches only null, otherwise equals decides. For
      // example a null sdkVersion against 33 returns false, and 33 against 33 moves on to model.
      if(this.sdkVersion == null) {
        if(other.getSdkVersion() != null) {
          return false;
        }
      } else if(!this.sdkVersion.equals(other.getSdkVersion())) {
        return false;
      }

      if(this.model == null) {
        if(other.getModel() != null) {
          return false;
        }
      } else if(!this.model.equals(other.getModel())) {
        return false;
      }

      if(this.hardware == null) {
        if(other.getHardware() != null) {
          return false;
        }
      } else if(!this.hardware.equals(other.getHardware())) {
        return false;
      }

      if(this.device == null) {
        if(other.getDevice() != null) {
          return false;
        }
      } else if(!this.device.equals(other.getDevice())) {
        return false;
      }

      if(this.product == null) {
        if(other.getProduct() != null) {
          return false;
        }
      } else if(!this.product.equals(other.getProduct())) {
        return false;
      }

      if(this.osBuild == null) {
        if(other.getOsBuild() != null) {
          return false;
        }
      } else if(!this.osBuild.equals(other.getOsBuild())) {
        return false;
      }

      if(this.manufacturer == null) {
        if(other.getManufacturer() != null) {
          return false;
        }
      } else if(!this.manufacturer.equals(other.getManufacturer())) {
        return false;
      }

      if(this.fingerprint == null) {
        if(other.getFingerprint() != null) {
          return false;
        }
      } else if(!this.fingerprint.equals(other.getFingerprint())) {
        return false;
      }

      if(this.locale == null) {
        if(other.getLocale() != null) {
          return false;
        }
      } else if(!this.locale.equals(other.getLocale())) {
        return false;
      }

      if(this.country == null) {
        if(other.getCountry() != null) {
          return false;
        }
      } else if(!this.country.equals(other.getCountry())) {
        return false;
      }

      if(this.mccMnc == null) {
        if(other.getMccMnc() != null) {
          return false;
        }
      } else if(!this.mccMnc.equals(other.getMccMnc())) {
        return false;
      }

      if(this.applicationBuild == null) {
        if(other.getApplicationBuild() != null) {
          return false;
        }
      } else if(!this.applicationBuild.equals(other.getApplicationBuild())) {
        return false;
      }
    } else {
      result = false;
    }

    return result;
  }

  @Override
  public final String getLocale() {
    return this.locale;
  }

  @Override
  public final String getManufacturer() {
    return this.manufacturer;
  }

  @Override
  public final String getMccMnc() {
    return this.mccMnc;
  }

  @Override
  public final int hashCode() {
    // Starts at 0 so a null applicationBuild contributes nothing to the final XOR; every other
    // field likewise hashes to 0 when null.
    int applicationBuildHash = 0;
    int sdkVersionHash;
    if(this.sdkVersion == null) {
      sdkVersionHash = 0;
    } else {
      sdkVersionHash = this.sdkVersion.hashCode();
    }

    int modelHash;
    if(this.model == null) {
      modelHash = 0;
    } else {
      modelHash = this.model.hashCode();
    }

    int hardwareHash;
    if(this.hardware == null) {
      hardwareHash = 0;
    } else {
      hardwareHash = this.hardware.hashCode();
    }

    int deviceHash;
    if(this.device == null) {
      deviceHash = 0;
    } else {
      deviceHash = this.device.hashCode();
    }

    int productHash;
    if(this.product == null) {
      productHash = 0;
    } else {
      productHash = this.product.hashCode();
    }

    int osBuildHash;
    if(this.osBuild == null) {
      osBuildHash = 0;
    } else {
      osBuildHash = this.osBuild.hashCode();
    }

    int manufacturerHash;
    if(this.manufacturer == null) {
      manufacturerHash = 0;
    } else {
      manufacturerHash = this.manufacturer.hashCode();
    }

    int fingerprintHash;
    if(this.fingerprint == null) {
      fingerprintHash = 0;
    } else {
      fingerprintHash = this.fingerprint.hashCode();
    }

    int localeHash;
    if(this.locale == null) {
      localeHash = 0;
    } else {
      localeHash = this.locale.hashCode();
    }

    int countryHash;
    if(this.country == null) {
      countryHash = 0;
    } else {
      countryHash = this.country.hashCode();
    }

    int mccMncHash;
    if(this.mccMnc == null) {
      mccMncHash = 0;
    } else {
      mccMncHash = this.mccMnc.hashCode();
    }

    if(this.applicationBuild != null) {
      applicationBuildHash = this.applicationBuild.hashCode();
    }

    // Folds the hashes in declaration order: the running value starts at 1000003, and for each
    // field from sdkVersion to mccMnc the field's hash is XORed in and the result multiplied by
    // 1000003 with int overflow wrapping; applicationBuildHash is XORed in last without a
    // multiply. With all fields null this is 1000003 raised to the twelfth power, wrapped to 32
    // bits.
    return (mccMncHash ^ (countryHash ^ (localeHash ^ (fingerprintHash ^ (manufacturerHash ^ (osBuildHash ^ (productHash ^ (deviceHash ^ (hardwareHash ^ (modelHash ^ (sdkVersionHash ^ 1000003) * 1000003) * 1000003) * 1000003) * 1000003) * 1000003) * 1000003) * 1000003) * 1000003) * 1000003) * 1000003) ^ applicationBuildHash;
  }

  @Override
  public final String getModel() {
    return this.model;
  }

  @Override
  public final String getOsBuild() {
    return this.osBuild;
  }

  @Override
  public final String getProduct() {
    return this.product;
  }

  @Override
  public final Integer getSdkVersion() {
    return this.sdkVersion;
  }

  /**
   * Produces AndroidClientInfo{sdkVersion=..., model=..., ..., applicationBuild=...}, with null
   * fields in the chain printed as null by StringBuilder; the last value and the closing brace are
   * passed to finish rather than appended in the chain.
   */
  @Override
  public final String toString() {
    return StringBuilderUtil.finish(StringBuilderFactory.start("AndroidClientInfo{sdkVersion=").append(this.sdkVersion).append(", model=").append(this.model).append(", hardware=").append(this.hardware).append(", device=").append(this.device).append(", product=").append(this.product).append(", osBuild=").append(this.osBuild).append(", manufacturer=").append(this.manufacturer).append(", fingerprint=").append(this.fingerprint).append(", locale=").append(this.locale).append(", country=").append(this.country).append(", mccMnc=").append(this.mccMnc).append(", applicationBuild="), this.applicationBuild, "}");
  }
}
