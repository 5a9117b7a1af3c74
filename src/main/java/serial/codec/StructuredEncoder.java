/*
 * Contract for writing a structured value element by element: each write names the descriptor and
 * the element index, and endStructure closes the structure.
 */
package serial.codec;

import serial.descriptors.FieldDefaults;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Encoder;

public interface StructuredEncoder {
    /**
     * The parameter order here is index, size, then descriptor, unlike the descriptor-first
     * element writers below.
     */
    void beginCollection(int index, int collectionSize, SerialDescriptor descriptor);

    void encodeSerializableElement(SerialDescriptor descriptor, int index, KSerializer serializer, Object value);

    void encodeNullableSerializableElement(SerialDescriptor descriptor, int index, KSerializer serializer, Object value);

    /**
     * Lets the caller ask, for each descriptor, whether elements holding default values should be
     * written at all.
     */
    boolean shouldEncodeElementDefault(SerialDescriptor descriptor);

    void endStructure(SerialDescriptor descriptor);

    void encodeBooleanElement(SerialDescriptor descriptor, int index, boolean value);

    /**
     * Byte, char and short writes, and encodeInlineElement, take a FieldDefaults in place of a
     * SerialDescriptor.
     */
    void encodeInlineByte(FieldDefaults descriptor, int index, byte value);

    void encodeInlineChar(FieldDefaults descriptor, int index, char value);

    void encodeDoubleElement(SerialDescriptor descriptor, int index, double value);

    Encoder encodeInlineElement(FieldDefaults descriptor, int index);

    void encodeFloatElement(SerialDescriptor descriptor, int index, float value);

    void encodeInlineShort(FieldDefaults descriptor, int index, short value);

    void encodeLongElement(SerialDescriptor descriptor, int index, long value);

    void encodeStringElement(SerialDescriptor descriptor, int index, String value);
}
