/*
 * Function object that returns a new ConverterHolder on each call.
 */
package app.negotiation

object NewInstanceFactory : () -> ConverterHolder {
    override fun invoke(): ConverterHolder = ConverterHolder()
}
