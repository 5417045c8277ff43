/*
 * Pairs a name with a property map and gives them value semantics. Two descriptors are equal when
 * both the name and the map are equal, and hashCode combines the same two parts, so equal
 * descriptors hash alike.
 */
package unnamed;

import java.util.Collections;
import java.util.Map;

public final class FieldDescriptor {
   public final String name;
   public final Map properties;

   public FieldDescriptor(String name, Map properties) {
      this.name = name;
      this.properties = properties;
   }

   /**
    * The shared empty map means descriptors built this way compare equal by name alone.
    */
   public static FieldDescriptor withName(String name) {
      return new FieldDescriptor(name, Collections.emptyMap());
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof FieldDescriptor)) {
         return false;
      } else {
         FieldDescriptor descriptor = (FieldDescriptor)other;
         // A null name would throw here, so name must be non-null for equality to work.
         return this.name.equals(descriptor.name) && this.properties.equals(descriptor.properties);
      }
   }

   @Override
   public final int hashCode() {
      int nameHash = this.name.hashCode();
      // Example: a name hash of 2 and a properties hash of 5 give 5 + 2 * 31 = 67.
      return this.properties.hashCode() + nameHash * 31;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("FieldDescriptor{name=");
      builder.append(this.name);
      builder.append(", properties=");
      // Only the map's values are printed, not its keys.
      builder.append(this.properties.values());
      builder.append("}");
      return builder.toString();
   }
}
