/*
 * Runs four pipeline interceptor bodies as one hand-written suspend state machine. invoke makes a
 * new coroutine for its stateIndex, stores the pipeline context in subject and starts
 * invokeSuspend, which switches first on stateIndex and then on label, the point to resume at.
 * Before each call that may return COROUTINE_SUSPENDED, a branch sets label, and subject when a
 * later state needs a value, then passes the marker up; the completion continuation later
 * re-enters invokeSuspend with the result. Index 0 sends a W1.x_2 reply, 1 forwards to s4.a_2.d, 2
 * proceeds with a fallback reply, and 3 runs the call with failure handling.
 */
package app.util2

/**
 * Suspend lambda shared by four pipeline interceptors; [stateIndex] selects the one that runs.
 */
class PipelineCoroutine(arity: Int, @JvmField val stateIndex: Int, completion: S2.c_2<Any?>?) :
    U2.i_2(arity, completion), c3.o<Any?, Any?, Any?, Any?> {
    /**
     * Resume point within the selected branch, where 0 means not started. Each branch sets it just
     * before a call that may suspend, so the next invokeSuspend continues after that call; a label
     * the branch does not handle makes it throw IllegalStateException.
     */
    @JvmField
    var label: Int = 0

    /**
     * Carries values across suspensions, because locals are lost when invokeSuspend returns: the
     * F2.f_2 context before most suspensions, the pending Throwable before label 8, and null where
     * no later state reads it.
     */
    @JvmField
    var subject: Any? = null

    /**
     * p1 is the context, p2 is ignored and p3 is the caller's continuation. Each call builds a new
     * coroutine, so separate runs never share label or subject, and starts it at once.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val context: F2.f_2 = p1 as F2.f_2
        val continuation = p3 as S2.c_2<Any?>
        return when (this.stateIndex) {
            0 -> {
                val coroutine = PipelineCoroutine(3, 0, continuation)
                coroutine.subject = context
                coroutine.invokeSuspend(O2.D_2.a)
            }
            1 -> {
                val coroutine = PipelineCoroutine(3, 1, continuation)
                coroutine.subject = context
                coroutine.invokeSuspend(O2.D_2.a)
            }
            2 -> {
                val coroutine = PipelineCoroutine(3, 2, continuation)
                coroutine.subject = context
                coroutine.invokeSuspend(O2.D_2.a)
            }
            else -> {
                // Any stateIndex other than 0, 1 or 2 produces a coroutine with index 3.
                val coroutine = PipelineCoroutine(3, 3, continuation)
                coroutine.subject = context
                coroutine.invokeSuspend(O2.D_2.a)
            }
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        // Returned whenever a branch finishes without suspending; otherwise COROUTINE_SUSPENDED is
        // returned instead.
        var outcome: Any = O2.D_2.a
        when (this.stateIndex) {
            0 -> {
                val suspended = T2.a_2.COROUTINE_SUSPENDED
                val state = this.label
                // Label 1 means call.f already ran and has now resumed, so only result is handled;
                // any other nonzero label is an invalid resume.
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    q2.d_2.K(result)
                } else {
                    q2.d_2.K(result)
                    val context = this.subject as F2.f_2
                    // When h2.H_2.b accepts context.d, the interceptor does nothing and completes
                    // at once.
                    if (!h2.H_2.b(context.d)) {
                        val call = context.d
                        // The reply is chosen in three steps: call.c().k(), then the value stored
                        // under w2.K.a in call.w(), then W1.x_2.k when both are null.
                        var reply: W1.x_2? = call.c().k()
                        if (reply == null) {
                            reply = call.w().c(w2.K.a) as W1.x_2?
                            if (reply == null) {
                                reply = W1.x_2.k
                            }
                        }
                        // Type information for W1.x_2 pairs E_2.a.b with E_2.b; if E_2.b throws,
                        // null is passed as the second part.
                        val type = kotlin.jvm.internal.E_2.a.b(W1.x_2::class.java)
                        var kotlinType: i3.v? = null
                        try {
                            kotlinType = kotlin.jvm.internal.E_2.b(W1.x_2::class.java)
                        } catch (ignored: Throwable) {
                        }
                        val typeInfo = G2.a_2(type, kotlinType)
                        // Set before call.f so that, if it suspends, the resume takes the label-1
                        // path instead of sending the reply again.
                        this.label = 1
                        if (call.f(reply, typeInfo, this) === suspended) {
                            outcome = suspended
                        }
                    }
                }
                return outcome
            }
            1 -> {
                val suspended = T2.a_2.COROUTINE_SUSPENDED
                val state = this.label
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    q2.d_2.K(result)
                } else {
                    q2.d_2.K(result)
                    val context = this.subject as F2.f_2
                    // Label 1 marks that s4.a_2.d has already been given the context, with this
                    // coroutine as continuation.
                    this.label = 1
                    if (s4.a_2.d(context, this) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            2 -> {
                val suspended = T2.a_2.COROUTINE_SUSPENDED
                val state = this.label
                val context: F2.f_2
                // Label 2 resumes after the fallback reply and just finishes. Label 1 resumes
                // after context.g, and a q2.b_2 raised while handling that result still leads to
                // the fallback reply below.
                if (state != 0) {
                    if (state != 1) {
                        if (state != 2) {
                            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        }
                        q2.d_2.K(result)
                        return outcome
                    }
                    context = this.subject as F2.f_2
                    try {
                        q2.d_2.K(result)
                        return outcome
                    } catch (ignored: q2.b_2) {
                    }
                } else {
                    q2.d_2.K(result)
                    context = this.subject as F2.f_2
                    try {
                        // The context is kept in subject because the label-1 resume needs it to
                        // send the fallback reply.
                        this.subject = context
                        this.label = 1
                        if (context.g(this) === suspended) {
                            return suspended
                        }
                        return outcome
                    } catch (ignored: q2.b_2) {
                    }
                }
                // Proceeding failed with q2.b_2: reply with W1.x_2.q instead
                val call = context.d
                val fallback = W1.x_2.q
                val type = kotlin.jvm.internal.E_2.a.b(W1.x_2::class.java)
                var kotlinType: i3.v? = null
                try {
                    kotlinType = kotlin.jvm.internal.E_2.b(W1.x_2::class.java)
                } catch (ignored: Throwable) {
                }
                val typeInfo = G2.a_2(type, kotlinType)
                // Cleared because nothing after the fallback reply reads the context.
                this.subject = null
                this.label = 2
                if (call.f(fallback, typeInfo, this) !== suspended) {
                    return outcome
                }
                return suspended
            }
            else -> {
                // Runs the call, hands failures to the exception handler and always finishes with
                // io.ktor.utils.io.N_2.i on the call's channel.
                val suspended = T2.a_2.COROUTINE_SUSPENDED
                lateinit var context: F2.f_2
                // The nested labelled run blocks act as jump targets. Leaving l2 returns
                // COROUTINE_SUSPENDED. l3 and l4 lead to a final channel step with label 2 or 4.
                // l5 rethrows pending, and l6 runs the label-8 channel step before that rethrow.
                // l7 handles an A2.a_2 through CallFailureBlock, l8 goes to the label-7 channel
                // step, and l9 passes other errors to a handler.
                run l2@{
                    run l3@{
                        run l4@{
                            lateinit var pending: Throwable
                            run l5@{
                                lateinit var failure: Throwable
                                run l6@{
                                    lateinit var ioFailure: A2.a_2
                                    run l7@{
                                        run l8@{
                                            lateinit var error: Throwable
                                            run l9@{
                                                when (this.label) {
                                                    0 -> {
                                                        q2.d_2.K(result)
                                                        context = this.subject as F2.f_2
                                                        try {
                                                            // Label 0 runs a ScopedCallBlock, built from
                                                            // context.d.l() and the call, through a.a_2.a0. A
                                                            // normal return goes to the label-2 channel step, an
                                                            // A2.a_2 goes to CallFailureBlock and any other
                                                            // Throwable goes to the error handler.
                                                            val job = context.d.l()
                                                            val call = context.d
                                                            val block = ScopedCallBlock(job, call, null)
                                                            this.subject = context
                                                            this.label = 1
                                                            if (a.a_2.a0(block, this) === suspended) {
                                                                return@l2
                                                            }
                                                            return@l3
                                                        } catch (e: A2.a_2) {
                                                            ioFailure = e
                                                            return@l7
                                                        } catch (e: Throwable) {
                                                            error = e
                                                            return@l9
                                                        }
                                                    }
                                                    // Resumed after a.a_2.a0 suspended; a failure
                                                    // surfacing from result takes the same route as in
                                                    // label 0.
                                                    1 -> {
                                                        context = this.subject as F2.f_2
                                                        try {
                                                            q2.d_2.K(result)
                                                            return@l3
                                                        } catch (e: A2.a_2) {
                                                            ioFailure = e
                                                            return@l7
                                                        } catch (e: Throwable) {
                                                            error = e
                                                            return@l9
                                                        }
                                                    }
                                                    // Labels 2, 4 and 7 resume after a final channel
                                                    // step, so the run is over and even a failure from
                                                    // result is dropped.
                                                    2, 4, 7 -> {
                                                        try {
                                                            q2.d_2.K(result)
                                                            return outcome
                                                        } catch (ignored: Throwable) {
                                                            return outcome
                                                        }
                                                    }
                                                    // Label 3 resumes after CallFailureBlock. Success
                                                    // goes to the label-4 channel step; a Throwable is
                                                    // kept as failure and rethrown after the label-8
                                                    // channel step.
                                                    3 -> {
                                                        context = this.subject as F2.f_2
                                                        try {
                                                            q2.d_2.K(result)
                                                            return@l4
                                                        } catch (e: Throwable) {
                                                            failure = e
                                                            return@l6
                                                        }
                                                    }
                                                    // Labels 5 and 6 resume after H0.d_2.Q and carry on
                                                    // below the when.
                                                    5 -> {
                                                        context = this.subject as F2.f_2
                                                    }
                                                    6 -> {
                                                        context = this.subject as F2.f_2
                                                    }
                                                    8 -> {
                                                        // Label 8 resumes after the channel step that comes
                                                        // before a rethrow; the saved Throwable is rethrown
                                                        // whatever result holds.
                                                        pending = this.subject as Throwable
                                                        try {
                                                            q2.d_2.K(result)
                                                            return@l5
                                                        } catch (ignored: Throwable) {
                                                            return@l5
                                                        }
                                                    }
                                                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                                                }
                                                // Only labels 5 and 6 reach here. After the error
                                                // handler, the label-7 channel step follows; a
                                                // failure from result is instead rethrown after the
                                                // label-8 step.
                                                try {
                                                    q2.d_2.K(result)
                                                    return@l8
                                                } catch (e: Throwable) {
                                                    failure = e
                                                    return@l6
                                                }
                                            }
                                            try {
                                                // Errors other than A2.a_2 go to the w2.o stored
                                                // under w2.K.c in context.d.w(), or to the call
                                                // itself when none is stored. Labels 5 and 6 record
                                                // which was used, but both resume the same way.
                                                val handler = context.d.w().c(w2.K.c) as w2.o?
                                                if (handler != null) {
                                                    this.subject = context
                                                    this.label = 5
                                                    if (H0.d_2.Q(handler, error, this) === suspended) {
                                                        return@l2
                                                    }
                                                } else {
                                                    val call = context.d
                                                    this.subject = context
                                                    this.label = 6
                                                    if (H0.d_2.Q(call, error, this) === suspended) {
                                                        return@l2
                                                    }
                                                }
                                            } catch (e: Throwable) {
                                                failure = e
                                                return@l6
                                            }
                                        }
                                        try {
                                            // Reached when the error handler returns without
                                            // suspending. subject is cleared because labels 2, 4
                                            // and 7 never read it, and any exception from this
                                            // step is swallowed.
                                            val channel = context.d.d().j()
                                            this.subject = null
                                            this.label = 7
                                            if (io.ktor.utils.io.N_2.i(channel, Long.MAX_VALUE, this) === suspended) {
                                                return@l2
                                            }
                                            return outcome
                                        } catch (ignored: Throwable) {
                                            return outcome
                                        }
                                    }
                                    try {
                                        // An A2.a_2 first triggers n2.d_2.h on context.d.l(), the
                                        // same value given to ScopedCallBlock, before
                                        // CallFailureBlock receives the context and the failure.
                                        n2.d_2.h(context.d.l())
                                        val handler = CallFailureBlock(context, ioFailure, null)
                                        this.subject = context
                                        this.label = 3
                                        if (handler.invoke(this) === suspended) {
                                            return@l2
                                        }
                                        return@l4
                                    } catch (e: Throwable) {
                                        failure = e
                                    }
                                }
                                try {
                                    val channel = context.d.d().j()
                                    // The failure is kept in subject so label 8 can rethrow it
                                    // after the suspension. A throw from this channel step is
                                    // ignored, and the original failure still propagates.
                                    this.subject = failure
                                    this.label = 8
                                    if (io.ktor.utils.io.N_2.i(channel, Long.MAX_VALUE, this) === suspended) {
                                        return@l2
                                    }
                                } catch (ignored: Throwable) {
                                }
                                // Reached when the channel step completed without suspending, or
                                // threw.
                                pending = failure
                            }
                            throw pending
                        }
                        try {
                            // Normal finish once CallFailureBlock has returned without a throw.
                            val channel = context.d.d().j()
                            this.subject = null
                            this.label = 4
                            if (io.ktor.utils.io.N_2.i(channel, Long.MAX_VALUE, this) === suspended) {
                                return@l2
                            }
                            return outcome
                        } catch (ignored: Throwable) {
                            return outcome
                        }
                    }
                    // Normal finish once the scoped block completes without a throw.
                    try {
                        val channel = context.d.d().j()
                        this.subject = null
                        this.label = 2
                        if (io.ktor.utils.io.N_2.i(channel, Long.MAX_VALUE, this) !== suspended) {
                            return outcome
                        }
                    } catch (ignored: Throwable) {
                        return outcome
                    }
                }
                // Every return@l2 ends here, after label and subject were saved for the resume.
                return suspended
            }
        }
    }
}
