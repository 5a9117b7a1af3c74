/*
 * Contract for reading a structured value element by element, in the manner of the
 * kotlinx.serialization composite decoder: a caller takes the next index from decodeElementIndex,
 * reads that element with the typed method for its slot, and closes the structure with
 * endStructure.
 */
package serial.codec;

import serial.descriptors.FieldDefaults;

import serial.modules.SerializerRegistry;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;

public interface StructuredDecoder {
    void endStructure(SerialDescriptor descriptor);

    boolean decodeBooleanElement(SerialDescriptor descriptor, int index);

    /**
     * Byte, char and short reads, as well as decodeInlineElement, take a FieldDefaults instead of
     * a SerialDescriptor, so callers must supply that type for those slots.
     */
    byte decodeByteElement(FieldDefaults descriptor, int index);

    char decodeCharElement(FieldDefaults descriptor, int index);

    double decodeDoubleElement(SerialDescriptor descriptor, int index);

    int decodeElementIndex(SerialDescriptor descriptor);

    float decodeFloatElement(SerialDescriptor descriptor, int index);

    Decoder decodeInlineElement(FieldDefaults descriptor, int index);

    int decodeIntElement(SerialDescriptor descriptor, int index);

    long decodeLongElement(SerialDescriptor descriptor, int index);

    /**
     * Both serializable reads receive the deserializer together with the element's previous value;
     * the nullable variant is the one to use when the element may hold null.
     */
    Object decodeNullableSerializableElement(SerialDescriptor descriptor, int index, KSerializer deserializer, Object previousValue);

    Object decodeSerializableElement(SerialDescriptor descriptor, int index, KSerializer deserializer, Object previousValue);

    short decodeShortElement(FieldDefaults descriptor, int index);

    String decodeStringElement(SerialDescriptor descriptor, int index);

    /**
     * Gives callers the serializer registry used by this decoder.
     */
    SerializerRegistry getSerializersModule();
}
