/*
 * Holds four untyped slots whose meaning depends on the constructor used; each method casts them
 * to the types one particular constructor stores. getViewModel needs the o0_2/m0_2/S.b_2
 * constructor, l needs the I3.e_2/H0.f_2/ArrayList constructor, and the remaining I3.o methods
 * forward to store as an I3.e_2. On an instance built another way, those casts throw
 * ClassCastException.
 */
package app.util2

import androidx.lifecycle.m0_2
import androidx.lifecycle.o0_2
import java.net.InetSocketAddress
import java.util.ArrayList
import java.util.LinkedHashMap

class ViewModelProvider : I3.o {
    @JvmField
    val store: Any?

    @JvmField
    val factory: Any?

    @JvmField
    val extras: Any?

    @JvmField
    val lock: Any?

    constructor(
        store: io.ktor.utils.io.m_2,
        factory: io.ktor.utils.io.m_2,
        extraCreationContext: InetSocketAddress,
        lock: InetSocketAddress,
    ) {
        this.store = store
        this.factory = factory
        this.extras = extraCreationContext
        this.lock = lock
    }

    constructor(
        store: o0_2,
        factory: m0_2,
        defaultCreationExtras: S.b_2,
    ) {
        this.store = store
        this.factory = factory
        this.extras = defaultCreationExtras
        // A new U.c_2 that getViewModel synchronizes on, so lookups and creations on one instance
        // run one at a time.
        this.lock = U.c_2()
    }

    constructor(
        store: ClassLoader,
        factory: d5.b_2,
        creationCallback: H0.h?,
    ) {
        val lockObject = C.d_2(0.toByte(), 14)
        this.store = store
        this.factory = factory
        this.extras = creationCallback
        this.lock = lockObject
    }

    constructor(
        factory: I3.e_2,
        context: H0.f_2,
        lock: ArrayList<*>,
    ) {
        // The same I3.e_2 fills both store and factory, so l and the forwarding methods reach a
        // single object.
        this.store = factory
        this.factory = factory
        this.extras = context
        this.lock = lock
    }

    constructor(
        clazz: e4.j_2,
    ) {
        this.lock = clazz
        val entries: Iterable<*> = clazz.h.w
        // Capacity is P2.I_2.S applied to P2.v.Y(entries, 10), raised to 16 when smaller; entries
        // whose keys collide keep the last one.
        val capacity: Int = P2.I_2.S(P2.v.Y(entries, 10))

        val mapOfObjects: MutableMap<Any?, Any?> = LinkedHashMap(if (capacity < 16) 16 else capacity)
        for (enumEntry: Any? in entries) {
            mapOfObjects[a.a_2.Y(clazz.o_2.b, (enumEntry as K3.v).g)] = enumEntry
        }

        this.store = mapOfObjects
        val owner = this.lock as e4.j_2
        // store and lock are already assigned when this is handed to E3.m_2 here and to A3.x_2
        // below; factory and extras are not yet set at that point.
        this.factory = owner.o_2.a.a.c(E3.m_2(14, this, owner))
        val storage: f4.m_2 = (this.lock as e4.j_2).o_2.a.a
        this.extras = f4.j_2(storage, A3.x_2(this, 12), 0)
    }

    fun getViewModel(
        modelClass: i3.d_2,
        key: String,
    ): androidx.lifecycle.k0_2 {
        var viewModel: androidx.lifecycle.k0_2?

        synchronized(this.lock as U.c_2) {
            val map: Any? = (this.store as o0_2).b
            viewModel = (map as LinkedHashMap<String, androidx.lifecycle.k0_2>)[key]

            // When modelClass.m accepts the cached entry, it is returned as is. Before that,
            // c0_2.a is applied with the factory's e registry if the factory is a g0_2 with a
            // non-null d.
            if (modelClass.m(viewModel)) {
                val left: m0_2 = this.factory as m0_2
                if (left is androidx.lifecycle.g0_2) {
                    val defaultVmImpl: androidx.lifecycle.g0_2 = left
                    val lifecycle: androidx.lifecycle.v? = defaultVmImpl.d
                    if (lifecycle != null) {
                        val registry: i0.e_2 = defaultVmImpl.e!!
                        androidx.lifecycle.c0_2.a(viewModel!!, registry, lifecycle)
                    }
                }
            } else {
                // The factory receives the key through an S.c_2 built from extras, with key stored
                // under o0_2.c.
                val mutableExtras = S.c_2(this.extras as S.b_2)
                val `val`: E2.a_2 = o0_2.c
                mutableExtras.a.put(`val`, key)
                val factory: Any? = this.factory

                val base: m0_2 = factory as m0_2
                // Tries the factory's c, then b, then a, moving on only when the factory class
                // lacks that method and the JVM throws AbstractMethodError.
                try {
                    viewModel = base.c(modelClass, mutableExtras)
                } catch (ignored: AbstractMethodError) {
                    try {
                        viewModel = base.b(s4.a_2.z(modelClass), mutableExtras)
                    } catch (ignored: AbstractMethodError) {
                        viewModel = base.a(s4.a_2.z(modelClass))
                    }
                }

                val map: Any? = (this.store as o0_2).b

                // An entry that was already stored under key but rejected above is replaced, and
                // its clear$lifecycle_viewmodel is then called.
                val oldViewModel: androidx.lifecycle.k0_2? =
                    (map as LinkedHashMap<String, androidx.lifecycle.k0_2>).put(key, viewModel!!)

                oldViewModel?.`clear$lifecycle_viewmodel`()
            }
        }

        return viewModel!!
    }

    /**
     * Calls l on the factory, then appends a U3.a_2 built from P2.u.Q0 of the lock list to the d
     * list of extras.
     */
    override fun l() {
        (this.factory as I3.e_2).l()
        ((this.extras as H0.f_2).d as ArrayList<Any?>).add(U3.a_2(P2.u.Q0(this.lock as ArrayList<*>) as s3.b_2))
    }

    /**
     * This and the following I3.o members pass their arguments unchanged to store cast to I3.e_2.
     */
    override fun m(
        key: P3.e_2,
        element: U3.f_2,
    ) {
        (this.store as I3.e_2).m(key, element)
    }

    override fun n(key: P3.e_2): I3.p {
        return (this.store as I3.e_2).n(key)
    }

    override fun o(
        key: P3.e_2,
        value: Any?,
    ) {
        (this.store as I3.e_2).o(key, value)
    }

    override fun p(
        element: P3.b_2,
        key: P3.e_2,
    ): I3.o {
        return (this.store as I3.e_2).p(element, key)
    }

    override fun q(
        key: P3.e_2,
        element: P3.b_2,
        entry: P3.e_2,
    ) {
        (this.store as I3.e_2).q(key, element, entry)
    }
}
