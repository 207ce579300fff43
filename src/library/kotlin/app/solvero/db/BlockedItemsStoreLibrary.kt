// BlockedItemsStore.kt's library parts: R8 merged the app's database store with classes of the
// served libraries and with classes that are not in this tree (a Dagger @Provides factory, a
// kotlinx flow collector, a Tasks-to-coroutine continuation, an AdMob signal listener, a feed
// repository factory, and the kind 13 LocalStore). Left out of the build; these are the moved
// lines of BlockedItemsStore.kt, unchanged, grouped by where they stood.

package app.solvero.db

// imports
import collector.SafeContentCollector
import com.bumptech.glide.d_2
import com.google.android.gms.ads.mediation.customevent.CustomEventNativeListener
import com.google.android.gms.ads.nonagon.signalgeneration.zzap
import com.google.android.gms.internal.ads.zzdee
import com.google.android.gms.internal.ads.zzdha
import com.google.android.gms.internal.ads.zzdhb
import com.google.android.gms.internal.ads.zzdhc
import com.google.android.gms.internal.ads.zzgea
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import content.ContentCollector
import content.ContentSource
import continuation.PendingContinuation
import deps.FeedDependencies
import feed.FeedListener
import feed.FeedParameters
import feed.FeedRepository
import inject.InstanceFactory
import module.ContextFactory
import module.ContextService
import source.FeedSource
import storage.LocalStore
import supply.ObjectSupplier
import tags.BlockedTagDao
import kotlin.coroutines.coroutineContext

// class header: the merged interfaces
    CustomEventNativeListener, ContentSource, zzgea, InstanceFactory, ObjectSupplier, OnCompleteListener<Any?> {

// secondary constructor: kind 13
        .build() else if (kind == 13) LocalStore(context) else DatabaseFactory

// create (Dagger @Provides) and collect (kotlinx SafeCollector)
    override fun create(): Any {
        // A missing context fails here rather than handing a null to ContextService.
        val context = (database as ContextFactory).module.context
            ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
        return ContextService(context)
    }

    // Runs the stored block against a safe wrapper of the collector and always releases it afterwards.
    override suspend fun collect(collector: ContentCollector) {
        val safeCollector = SafeContentCollector(collector, coroutineContext)
        try {
            @Suppress("UNCHECKED_CAST")
            val block = database as suspend (SafeContentCollector) -> Unit
            block.invoke(safeCollector)
        } finally {
            safeCollector.releaseIntercepted()
        }
    }


// c (AdMob signal listener)
    override fun c(result: Any?) {
        val listener: zzdee = database as zzdhc
        val signal = result as zzap
        // Both this method and r lock on the same listener, so their A0 calls never interleave.
        synchronized(listener) {
            listener.A0(zzdha(signal))
        }
    }


// produce, onComplete (Tasks await) and r
    override fun produce(): Any {
        // Static read done before the dependencies are gathered.
        FeedRepository.DEFAULT
        val dependencies = database as FeedDependencies
        val firstSource = dependencies.firstSource as FeedSource
        val parameters = dependencies.parameters as FeedParameters
        val listener = dependencies.listener as FeedListener
        val secondSource = dependencies.secondSource as FeedSource
        val thirdSource = dependencies.thirdSource as FeedSource
        val fourthSource = dependencies.fourthSource as FeedSource
        // Every dependency is cast up front, so a wrongly typed one throws before any
        // FeedRepository is built.
        val tagDao = dependencies.tagDao as BlockedTagDao
        return FeedRepository(firstSource, secondSource, thirdSource, fourthSource, parameters, listener, tagDao)
    }

    /**
     * An exception is checked before cancellation, so a failed task resumes with the wrapped
     * exception rather than cancelling.
     */
    override fun onComplete(task: Task<Any?>) {
        val exception = task.exception
        val continuation = database as PendingContinuation
        if (exception == null) {
            if (task.isCanceled) {
                continuation.cancel(null)
            } else {
                continuation.resume(task.result)
            }
        } else {
            continuation.resume(d_2.l(exception))
        }
    }

    override fun r(error: Throwable) {
        val listener: zzdee = database as zzdhc
        val message = error.message
        synchronized(listener) {
            listener.A0(zzdhb(message))
        }
    }

