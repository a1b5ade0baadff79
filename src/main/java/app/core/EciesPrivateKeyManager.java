/*
 * Key manager for ECIES AEAD HKDF private keys, identified by the type URL returned from
 * getKeyType. createKey builds nested messages from the inside out: KEM parameters (default curve,
 * default hash, salt), then a DEM key template (name, serialized value, output prefix kind), then
 * parameters joining both with the point format. Those parameters go into a key format, which is
 * paired with the given index. Before each setter the builder is copied if it has already been
 * built, so a message built earlier is never changed. validateKey rejects a key with an empty
 * body, then checks its flags and its header parameters.
 */
package app.core;

import java.security.GeneralSecurityException;

public final class EciesPrivateKeyManager extends VarargsBase {

   public static final byte[] EMPTY_BYTES = new byte[0];

   public EciesPrivateKeyManager() {
      super(ConfigMessage8.class, new EcdsaPrivateKeyManager());
   }

   public static IndexedValue createKey(int pointFormat, TemplateWrapper template, byte[] salt, int index) {
      MessageBuilder keyBuilder = KeyFormatMessage.newBuilder();
      MessageBuilder kemBuilder = KemParamsMessage.newBuilder();
      // The copy-on-write step repeats before every setter in this method, because a builder
      // marked built must be copied before it is changed.
      if (kemBuilder.built) {
         kemBuilder.copyOnWrite();
         kemBuilder.built = false;
      }

      KemParamsMessage.setDefaultCurve((KemParamsMessage)kemBuilder.message);
      if (kemBuilder.built) {
         kemBuilder.copyOnWrite();
         kemBuilder.built = false;
      }

      KemParamsMessage.setDefaultHash((KemParamsMessage)kemBuilder.message);
      // The salt array is copied in full; a null salt fails here on salt.length.
      ByteStringLiteral saltBytes = ByteStringLike.copyFrom(salt, 0, salt.length);
      if (kemBuilder.built) {
         kemBuilder.copyOnWrite();
         kemBuilder.built = false;
      }

      KemParamsMessage.setSalt((KemParamsMessage)kemBuilder.message, saltBytes);
      KemParamsMessage kemParams = (KemParamsMessage)kemBuilder.build();
      MessageBuilder templateBuilder = ClientMessage.newBuilder();
      String name = template.keyTemplate.getName();
      if (templateBuilder.built) {
         templateBuilder.copyOnWrite();
         templateBuilder.built = false;
      }

      ClientMessage.setName((ClientMessage)templateBuilder.message, name);
      // The template's value is serialized to bytes and copied, so the DEM template holds its own
      // byte string.
      ByteStringLiteral payload = ByteStringLike.copyFrom(template.keyTemplate.getValue().toByteArray());
      if (templateBuilder.built) {
         templateBuilder.copyOnWrite();
         templateBuilder.built = false;
      }

      ClientMessage.setPayload((ClientMessage)templateBuilder.message, payload);
      // The prefix type value is shifted by 2, so only values 3 to 6 map to prefix 1 to 4;
      // anything else throws below.
      int prefixIndex = template.keyTemplate.getPrefixTypeValue() - 2;
      int kind = 4;
      int prefix;
      if (prefixIndex != 1) {
         if (prefixIndex != 2) {
            if (prefixIndex != 3) {
               if (prefixIndex != 4) {
                  throw new IllegalArgumentException("Unknown output prefix type");
               }
               prefix = 4;
            } else {
               prefix = 3;
            }
         } else {
            prefix = 2;
         }
      } else {
         prefix = 1;
      }

      // After the decrement, prefix 0 gives kind 3, 1 keeps kind 4, 2 gives kind 5 and 3 gives
      // kind 6. For example, prefix type value 6 gives index 4, prefix 4, decremented 3, kind 6.
      if (--prefix != 0) {
         if (prefix != 1) {
            kind = prefix != 2 ? 6 : 5;
         }
      } else {
         kind = 3;
      }

      if (templateBuilder.built) {
         templateBuilder.copyOnWrite();
         templateBuilder.built = false;
      }

      ClientMessage.setKindValue((ClientMessage)templateBuilder.message, kind);
      ClientMessage keyTemplate = (ClientMessage)templateBuilder.build();
      MessageBuilder demBuilder = DemParamsMessage.newBuilder();
      if (demBuilder.built) {
         demBuilder.copyOnWrite();
         demBuilder.built = false;
      }

      DemParamsMessage.setTemplate((DemParamsMessage)demBuilder.message, keyTemplate);
      DemParamsMessage demParams = (DemParamsMessage)demBuilder.build();
      MessageBuilder paramsBuilder = ParamsMessage.newBuilder();
      if (paramsBuilder.built) {
         paramsBuilder.copyOnWrite();
         paramsBuilder.built = false;
      }

      ParamsMessage.setKemParams((ParamsMessage)paramsBuilder.message, kemParams);
      if (paramsBuilder.built) {
         paramsBuilder.copyOnWrite();
         paramsBuilder.built = false;
      }

      ParamsMessage.setDemParams((ParamsMessage)paramsBuilder.message, demParams);
      if (paramsBuilder.built) {
         paramsBuilder.copyOnWrite();
         paramsBuilder.built = false;
      }

      // The point format is passed through unchanged, with no range check here.
      ParamsMessage.setPointFormat((ParamsMessage)paramsBuilder.message, pointFormat);
      ParamsMessage params = (ParamsMessage)paramsBuilder.build();
      if (keyBuilder.built) {
         keyBuilder.copyOnWrite();
         keyBuilder.built = false;
      }

      KeyFormatMessage.setParams((KeyFormatMessage)keyBuilder.message, params);
      KeyFormatMessage keyFormat = (KeyFormatMessage)keyBuilder.build();
      return new IndexedValue(index, keyFormat);
   }

   @Override
   public final KeyManager keyFactory() {
      return new EciesKeyFactory();
   }

   @Override
   public final MessageValue parseKey(ByteStringLike bytes) {
      return ConfigMessage8.parseFrom(bytes, ExtensionRegistry.getInstance());
   }

   @Override
   public final String getKeyType() {
      return "type.googleapis.com/google.crypto.tink.EciesAeadHkdfPrivateKey";
   }

   @Override
   public final void validateKey(MessageValue message) throws GeneralSecurityException {
      ConfigMessage8 key = (ConfigMessage8)message;
      boolean empty;
      // A zero-length body counts as a missing key and is rejected before the other checks run.
      if (key.getBody().size() == 0) {
         empty = true;
      } else {
         empty = false;
      }

      if (empty) {
         throw new GeneralSecurityException("invalid ECIES private key");
      } else {
         VersionValidator.validate(key.getFlags());
         ParamsValidator.validate(key.getHeader().getParams());
      }
   }

   @Override
   public final int getKeyCategory() {
      return 4;
   }
}
