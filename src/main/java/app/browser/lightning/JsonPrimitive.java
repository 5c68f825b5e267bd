/*
 * Wraps one JSON scalar, a Boolean, Number or String, in an immutable value whose constructors
 * reject null. Accessors convert between the three forms: numbers render through toString, strings
 * become lazily parsed numbers, and a non-Boolean is read as a boolean by parsing its string.
 * Equality and hashing go by numeric value rather than boxed type, so integral values compare as
 * longs and other numbers as doubles.
 */
package app.browser.lightning;

import com.google.gson.internal.LazilyParsedNumber;

import java.math.BigInteger;
import java.util.Objects;

public final class JsonPrimitive extends JsonElement {
   public final Object value;

   public JsonPrimitive(Boolean bool) {
      Objects.requireNonNull(bool);
      this.value = bool;
   }

   public JsonPrimitive(Number number) {
      Objects.requireNonNull(number);
      this.value = number;
   }

   public JsonPrimitive(String string) {
      Objects.requireNonNull(string);
      this.value = string;
   }

   /**
    * Returns true only for BigInteger, Long, Integer, Short or Byte values, so Float, Double, a
    * LazilyParsedNumber made from a String, Booleans and Strings all give false.
    */
   public static boolean isIntegral(JsonPrimitive primitive) {
      Object obj = primitive.value;
      boolean isNumber = obj instanceof Number;
      boolean result = true;
      if (!isNumber) {
         return false;
      } else {
         obj = (Number)obj;
         if (!(obj instanceof BigInteger) && !(obj instanceof Long) && !(obj instanceof Integer) && !(obj instanceof Short) && !(obj instanceof Byte)) {
            result = false;
         }

         return result;
      }
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (other != null && this.getClass() == other.getClass()) {
         JsonPrimitive primitive = (JsonPrimitive)other;
         boolean result = true;
         if (this.value == null) {
            if (primitive.value != null) {
               result = false;
            }

            return result;
         } else {
            // Two integral values compare as longs, so Integer 7 equals Long 7L.
            if (isIntegral(this) && isIntegral(primitive)) {
               if (this.getAsNumber().longValue() != primitive.getAsNumber().longValue()) {
                  result = false;
               }

               return result;
            } else {
               Object thisValue = this.value;
               // Mixed or floating numbers compare as doubles, so Integer 5 equals Double 5.0, and
               // the NaN test makes two NaN values equal even though NaN != NaN.
               if (thisValue instanceof Number && primitive.value instanceof Number) {
                  double thisDouble = this.getAsNumber().doubleValue();
                  double otherDouble = primitive.getAsNumber().doubleValue();
                  if (thisDouble != otherDouble && (!Double.isNaN(thisDouble) || !Double.isNaN(otherDouble))) {
                     result = false;
                  }

                  return result;
               } else {
                  // Otherwise the boxed objects decide, so the String "5" never equals the number
                  // 5.
                  return thisValue.equals(primitive.value);
               }
            }
         }
      } else {
         return false;
      }
   }

   public boolean getAsBoolean() {
      Object obj = this.value;
      if (obj instanceof Boolean) {
         return ((Boolean)obj).booleanValue();
      } else {
         // parseBoolean gives true only for "true" in any letter case, so a Number value such as 1
         // reads as false.
         return Boolean.parseBoolean(this.getAsString());
      }
   }

   public Number getAsNumber() {
      Object obj = this.value;
      Number number;
      if (obj instanceof String) {
         // The string is wrapped unparsed, and it is parsed only when a numeric value is read from
         // it.
         number = new LazilyParsedNumber((String)obj);
      } else {
         number = (Number)obj;
      }

      return number;
   }

   public String getAsString() {
      Object obj = this.value;
      String string;
      if (obj instanceof Number) {
         string = this.getAsNumber().toString();
      } else if (obj instanceof Boolean) {
         string = ((Boolean)obj).toString();
      } else {
         string = (String)obj;
      }

      return string;
   }

   public int hashCode() {
      if (this.value == null) {
         return 31;
      } else if (isIntegral(this)) {
         long longValue = this.getAsNumber().longValue();
         // Hashed through the double value, so Integer 5 and Double 5.0 give the same hash.
         long bits = Double.doubleToLongBits((double)longValue);
         return (int)(bits ^ bits >>> 32);
      } else {
         Object obj = this.value;
         if (!(obj instanceof Number)) {
            return obj.hashCode();
         } else {
            double doubleValue = this.getAsNumber().doubleValue();
            // The zero test also holds for -0.0, so -0.0 and 0.0, which equals treats as equal,
            // hash alike.
            long bits = Double.doubleToLongBits(doubleValue == 0.0 ? 0.0 : doubleValue);
            return (int)(bits ^ bits >>> 32);
         }
      }
   }
}
