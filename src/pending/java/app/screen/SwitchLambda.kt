/*
 * Runs one of twenty-five bodies chosen by an integer selector. Each body casts the stored target
 * and argument to the types it expects, then calls into app navigation, Ktor, Realm, Kotlin
 * reflection, kotlinx.serialization or Koin. Both values are fixed at construction, so a selector
 * paired with wrongly typed values fails only when invoked, with a ClassCastException. Selectors 0
 * to 23 map to their own methods, and any other value, negatives included, falls to
 * pushParameters. Selectors 15 and 17 share computeList, which branches on the selector again.
 */
package app.screen

import android.content.Context
import androidx.navigation.NavHostController
import com.calvoto.fyardage.support.datastore.userPreferences
import com.calvoto.fyardage.ui.navigation.MainTabNav
import com.calvoto.fyardage.ui.navigation.RootNav
import io.ktor.http.content.OutgoingContent
import io.ktor.utils.io.writer
import io.ktor.websocket.WebSocketExtensionFactory
import io.realm.kotlin.internal.InternalConfiguration
import io.realm.kotlin.internal.LiveRealm
import io.realm.kotlin.internal.LiveRealmReference
import io.realm.kotlin.internal.interop.RealmInterop
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Lambda
import kotlin.reflect.KClass
import kotlin.reflect.jvm.internal.E_2
import kotlin.reflect.jvm.internal.KFunctionImpl
import kotlin.reflect.jvm.internal.KPackageImpl
import kotlin.reflect.jvm.internal.impl.builtins.jvm.CloneableClassScope
import kotlin.reflect.jvm.internal.impl.builtins.jvm.JvmBuiltInClassDescriptorFactory
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassKind
import kotlin.reflect.jvm.internal.impl.descriptors.ClassOrPackageFragmentDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.Modality
import kotlin.reflect.jvm.internal.impl.descriptors.ScopesHolderForClass
import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations
import kotlin.reflect.jvm.internal.impl.descriptors.impl.ClassDescriptorImpl
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.components.ReflectKotlinClass
import kotlin.reflect.jvm.internal.impl.load.java.components.JavaAnnotationDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.components.JavaResolverCache
import kotlin.reflect.jvm.internal.impl.load.java.lazy.computeNewDefaultTypeQualifiers
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaPackageFragmentProvider
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaResolverContext
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaClassDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaPackageFragment
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaPackageScope
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaPackage
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope
import kotlin.reflect.jvm.internal.impl.storage.StorageManager
import kotlin.reflect.jvm.internal.impl.types.AbstractTypeConstructor
import kotlin.reflect.jvm.internal.impl.types.LazyWrappedType
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner
import kotlin.reflect.jvm.internal.impl.types.checker.NewCapturedTypeConstructor
import kotlin.reflect.jvm.internal.impl.types.checker.refineTypes
import kotlin.reflect.jvm.internal.impl.types.model.KotlinTypeMarker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.EnumSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNamingStrategy
import kotlinx.serialization.json.internal.buildDeserializationNamesMap
import org.koin.androidx.viewmodel.parameter.AndroidParametersHolder
import org.koin.core.instance.InstanceContext
import org.koin.core.instance.ScopedInstanceFactory
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import typerefinement.RefinedTypeConstructor

// One Function0 class serving many call sites; the selector picks which body runs.
class SwitchLambda(
	val selector: Int,
	val target: Any?, 
	val argument: Any?
) : () -> Any?, Lambda<Any?>(0) {
	/**
	 * Bodies declared to return Unit still yield Unit here, so callers always receive a non-null
	 * value from them.
	 */
	override fun invoke(): Any? {
		return when (selector) {
			0 -> invoke0()
			1 -> invoke1()
			2 -> invoke2()
			3 -> invoke3()
			4 -> invoke4()
			5 -> invoke5()
			6 -> invoke6()
			7 -> invoke7()
			8 -> invoke8()
			9 -> invoke9()
			10 -> invoke10()
			11 -> invoke11()
			12 -> invoke12()
			13 -> invoke13()
			14 -> invoke14()
			15 -> invoke15()
			16 -> invoke16()
			17 -> invoke17()
			18 -> invoke18()
			19 -> invoke19()
			20 -> invoke20()
			21 -> invoke21()
			22 -> invoke22()
			23 -> invoke23()
			else -> pushParameters()
		}
	}
	
	/**
	 * With selector 15, the target's refiner refines the argument's supertypes in one call. With
	 * any other selector, which is only 17 through invoke17, the roles swap: the target supplies
	 * the supertypes and the argument is the refiner applied to each one.
	 */
	private fun computeList(): List<*> {
		return when (selector) {
			15 -> (target as RefinedTypeConstructor).kotlinTypeRefiner.refineTypes((argument as AbstractTypeConstructor).getSupertypes())
			else -> {
				val supertypes = (target as NewCapturedTypeConstructor).getSupertypes()
				val refiner = argument as KotlinTypeRefiner
				supertypes.map { 
					it.refine(refiner)
				}
			}
		}
	}
	
	/**
	 * This returns as soon as the coroutine is launched on the main dispatcher. Because updateData
	 * suspends until the preference is stored, navigation only happens after the tutorial flag is
	 * persisted.
	 */
	private fun invoke0() {
		val context = target as Context
		val navController = argument as NavHostController
		CoroutineScope(Dispatchers.Main).launch {
			context.userPreferences.updateData { 
				it.copy(isTutorialShowed = true)
			}
			// The main route's "{tabRoute}" placeholder is filled with the Home tab route, so the
			// navigation lands on that tab.
			navController.navigate(RootNav.Main.route.replace("{tabRoute}", MainTabNav.Home.route), NavigationOptions.NAVIGATE_TO_TUTORIAL)
		}
	}
	
	/**
	 * A writer coroutine runs in the target context and writes the content into its channel, and
	 * that channel is returned for reading. If the content is not WriteChannelContent, the cast
	 * fails inside the coroutine, not here.
	 */
	private fun invoke1(): Any {
		val content = argument as OutgoingContent
		return GlobalScope.writer(target as CoroutineContext) {
			(content as OutgoingContent.WriteChannelContent).writeTo(channel)
		}.channel
	}
	
	/**
	 * The argument is applied as the extension's configuration block.
	 */
	private fun invoke2() = (target as WebSocketExtensionFactory<Any, *>).install(argument as Any.() -> Unit)
	
	/**
	 * The native configuration must be created before the realm is opened with it. Only the first
	 * component of the open result is kept, as the pointer wrapped with the live realm.
	 */
	private fun invoke3(): LiveRealmReference = (target as InternalConfiguration).run {
		val rawConfig = createNativeConfiguration()
		val liveRealm = argument as LiveRealm
		val rawRealm = RealmInterop.realm_open(rawConfig, liveRealm.d.scheduler)
		val (nativePointer, _) = rawRealm
		LiveRealmReference(liveRealm, nativePointer)
	}
	
	/**
	 * The argument is the function name searched for in the function's container.
	 */
	private fun invoke4() = (target as KFunctionImpl).container.findFunctionDescriptor(argument as String, (target as KFunctionImpl).g)
	
	/**
	 * Returns null when there is no class, no header, no multifile name, or an empty name.
	 * Otherwise the slashes become dots, so "kotlin/collections/CollectionsKt" loads as
	 * "kotlin.collections.CollectionsKt" through the package class's loader.
	 */
	private fun invoke5(): Class<*>? {
		val data = target as E_2
		val kotlinClass = data.c.getValue(data, E_2.h[0]) as ReflectKotlinClass?
		return kotlinClass?.classHeader?.multifileClassName?.takeIf {
			it.isNotEmpty()
		}?.let {
			(argument as KPackageImpl).jClass.classLoader.loadClass(it.replace('/', '.'))
		}
	}
	
	private fun invoke6() = buildString {
		append('@')
		append((target as Class<*>).canonicalName)
		(argument as Map<*, *>).entries.joinTo(this, separator = ", ", prefix = "(", postfix = ")") {
			"${it.key}=${it.value}"
		}
	}
	
	/**
	 * The result is an abstract interface descriptor with Any as its only supertype and no source
	 * element.
	 */
	private fun invoke7() = (target as JvmBuiltInClassDescriptorFactory).run {
		ClassDescriptorImpl(
			b.invoke(a) as DeclarationDescriptor, JvmBuiltInClassDescriptorFactory.f, Modality.ABSTRACT, ClassKind.INTERFACE,
			listOf(a.builtIns.anyType), SourceElement.NO_SOURCE, false, argument as StorageManager
		).apply {
			// Initialization has to follow construction, because the member scope needs the
			// finished descriptor. The constructor set is empty and there is no primary
			// constructor.
			initialize(CloneableClassScope(argument as StorageManager, this), emptySet(), null)
		}
	}
	
	/**
	 * The copy uses the empty resolver cache together with the argument descriptor.
	 */
	private fun invoke8() = (target as LazyJavaClassDescriptor).copy(JavaResolverCache.EMPTY, argument as ClassDescriptor)
	
	/**
	 * The call's result is cast to MemberScope, which fails if it is anything else.
	 */
	private fun invoke9() = (target as ScopesHolderForClass<*>).b.invoke(argument as KotlinTypeRefiner) as MemberScope
	
	/**
	 * Looks up the built-in class named by the annotation's fully qualified name and returns its
	 * default type.
	 */
	private fun invoke10() = (target as LazyJavaResolverContext).module.builtIns.getBuiltInClassByFqName((argument as JavaAnnotationDescriptor).fqName).defaultType
	
	/**
	 * This computes the same qualifiers as invoke12, but takes the annotations from a descriptor
	 * instead of receiving them directly.
	 */
	private fun invoke11() = (target as LazyJavaResolverContext).computeNewDefaultTypeQualifiers((argument as ClassOrPackageFragmentDescriptor).annotations)
	
	private fun invoke12() = (target as LazyJavaResolverContext).computeNewDefaultTypeQualifiers(argument as Annotations)
	
	/**
	 * Creates a new package fragment for the given Java package on every call.
	 */
	private fun invoke13() = LazyJavaPackageFragment((target as LazyJavaPackageFragmentProvider).a, argument as JavaPackage)
	
	/**
	 * Lists the class names the finder knows in the package of the given scope.
	 */
	private fun invoke14() = (target as LazyJavaResolverContext).components.finder.knownClassNamesInPackage((argument as LazyJavaPackageScope).n.fqName)
	
	private fun invoke15() = computeList()
	
	/**
	 * The refiner is applied to the argument's computed value after casting it to a type marker.
	 */
	private fun invoke16() = (target as KotlinTypeRefiner).refineType((argument as LazyWrappedType).c.invoke() as KotlinTypeMarker)
	
	private fun invoke17() = computeList()
	
	/**
	 * Uses serializer.b when it is non-null, and otherwise builds an unmarked descriptor named by
	 * the argument.
	 */
	private fun invoke18() = (target as EnumSerializer<*>).let { serializer ->
		serializer.b ?: serializer.createUnmarkedDescriptor(argument as String)
	}
	
	private fun invoke19() = buildDeserializationNamesMap(target as SerialDescriptor, argument as Json)
	
	/**
	 * Produces one JSON name per element, indexed as in the descriptor. For example, a snake-case
	 * strategy turns element "userId" into "user_id".
	 */
	private fun invoke20() = with(target as SerialDescriptor) {
		Array(elementsCount) { 
			(argument as JsonNamingStrategy).serialNameForJson(this, it, getElementName(it))
		}
	}
	
	/**
	 * Yields null when the holder has no value of the requested class.
	 */
	private fun invoke21() = (target as AndroidParametersHolder).getOrNull<Any>(argument as KClass<*>)
	
	private fun invoke22() {
		with(target as ScopedInstanceFactory<Any>) {
			val context = argument as InstanceContext
			// The instance is created only once per scope, keyed by the scope id, so different
			// scopes get separate instances and repeated calls for one scope reuse the first.
			if (!isCreated(context)) {
				b.put(context.scope.id, create(context))
			}
		}
	}
	
	private fun invoke23() {
		with(target as SingleInstanceFactory<Any>) {
			val context = argument as InstanceContext
			// Creation happens at most once, and later calls keep the first instance.
			if (!isCreated(context)) {
				b = create(context)
			}
		}
	}
	
	/**
	 * Adding at the front puts the newest parameters at the head of the stack.
	 */
	private fun pushParameters() {
		(target as Scope)._parameterStack.addFirst(argument as ParametersHolder)
	}
}
