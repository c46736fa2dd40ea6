/*
 * Describes MemberDeserializer.loadFunction as a function reference with a name, an owning class
 * and a JVM signature. Its two-argument invoke casts the receiver and the proto, then calls
 * loadFunction directly.
 */
package metadata.reference

import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.MemberDeserializer

class LoadFunctionReference(arity: Int) : FunctionReference(arity), (Any?, Any?) -> Any? {
    override val name: String
        get() = "loadFunction"

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(MemberDeserializer::class.java)
    }

    override fun getSignature(): String {
        return "loadFunction(Lorg/jetbrains/kotlin/metadata/ProtoBuf\$Function;)Lorg/jetbrains/kotlin/descriptors/SimpleFunctionDescriptor;"
    }

    /**
     * Arguments of the wrong type fail with ClassCastException before loadFunction runs.
     */
    override fun invoke(receiver: Any?, proto: Any?): Any? {
        val deserializer = receiver as MemberDeserializer
        val function = proto as ProtoBuf.Function
        return deserializer.loadFunction(function)
    }

    companion object {
        /**
         * A single shared instance whose arity is 2, matching the receiver and proto arguments.
         */
        @JvmField
        val INSTANCE = LoadFunctionReference(2)
    }
}
