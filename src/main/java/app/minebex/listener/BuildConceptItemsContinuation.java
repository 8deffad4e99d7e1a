/*
 * Builds lists from two inputs inside Kotlin coroutine lambdas that never actually suspend. invoke
 * copies its first two arguments into the items and second fields of a fresh instance, then calls
 * invokeSuspend on it at once, so the built list is the direct return value. With kind 0 it turns
 * picked URIs and a template into ConceptItems matched by position. With any other kind it keeps
 * the purchased Purchases and pairs each one with its SubscriptionProduct.
 */
package app.minebex.listener;

import android.net.Uri;

import app.billing.SubscriptionProduct;

import com.android.billingclient.api.Purchase;

import concepts.ConceptItem;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import ixvelio.app.remove.melvovan.data.template.Concept;
import ixvelio.app.remove.melvovan.data.template.Template;

/**
 * kind 0 pairs picked URIs with a template's concepts. kind 1 pairs each purchase in state 1 (purchased)
 * with its matching SubscriptionProduct.
 */
public final class BuildConceptItemsContinuation extends SuspendLambda implements Function3<Object, Object, Object, Object> {
   /**
    * First input: the picked URIs for kind 0, the purchases otherwise. invoke sets it before
    * invokeSuspend runs.
    */
   public List items;
   /**
    * Second input: the Template for kind 0, the list of SubscriptionProducts otherwise.
    */
   public Object second;
   /**
    * Picks the branch in both invoke and invokeSuspend. The no-argument constructor gives 0.
    */
   public final int kind;

   public BuildConceptItemsContinuation() {
      super(3, null);
      this.kind = 0;
   }

   public BuildConceptItemsContinuation(int arity, Continuation completion, int kind) {
      super(arity, completion);
      this.kind = kind;
   }

   @Override
   public final Object invoke(Object first, Object other, Object completion) {
      List list = (List) first;
      switch (this.kind) {
      case 0: {
         Template template = (Template) other;
         Continuation continuation = (Continuation) completion;
         // A new instance per call keeps the inputs of separate invocations apart.
         BuildConceptItemsContinuation next = new BuildConceptItemsContinuation(3, continuation, 0);
         next.items = list;
         next.second = template;
         return next.invokeSuspend(Unit.INSTANCE);
      }
      default: {
         List products = (List) other;
         Continuation continuation = (Continuation) completion;
         BuildConceptItemsContinuation next = new BuildConceptItemsContinuation(3, continuation, 1);
         next.items = list;
         next.second = products;
         return next.invokeSuspend(Unit.INSTANCE);
      }
      }
   }

   @Override
   public final Object invokeSuspend(Object result) {
      switch (this.kind) {
      case 0: {
         CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
         kotlin.ResultKt.throwOnFailure(result);
         List uris = this.items;
         Template template = (Template) this.second;
         Object conceptItems = null;
         // A null template or a null concept list leaves conceptItems null, which becomes an empty
         // list on return.
         if (template != null) {
            List<Concept> concepts = template.getNonNullConcepts();
            if (concepts != null) {
               // Capacity is the concept count when the concepts form a Collection, else 10.
               ArrayList built = new ArrayList(CollectionsKt.collectionSizeOrDefault(concepts, 10));
               int index = 0;
               for (Object element : concepts) {
                  int nextIndex = index + 1;
                  // Guards against an index that wrapped past Integer.MAX_VALUE.
                  if (index < 0) {
                     CollectionsKt.throwIndexOverflow();
                     throw null;
                  }
                  Concept concept = (Concept) element;
                  // The i-th concept takes the i-th URI, so the URI list must be at least as long
                  // as the concept list. The key is the URI text, an underscore and the index, so
                  // the third item's key ends in "_2".
                  built.add(new ConceptItem((Uri) uris.get(index), concept, template.getAspectRatio(), uris.get(index) + "_" + index));
                  index = nextIndex;
               }
               conceptItems = built;
            }
         }
         return conceptItems == null ? CollectionsKt.emptyList() : conceptItems;
      }
      default: {
         CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
         kotlin.ResultKt.throwOnFailure(result);
         List purchases = this.items;
         List products = (List) this.second;
         ArrayList purchased = new ArrayList();
         for (Object element : purchases) {
            // Only purchases in state 1 (purchased) are kept.
            if (((Purchase) element).getPurchaseState() == 1) {
               purchased.add(element);
            }
         }
         ArrayList pairs = new ArrayList(CollectionsKt.collectionSizeOrDefault(purchased, 10));
         for (Object element : purchased) {
            Purchase purchase = (Purchase) element;
            // Products are scanned in list order for each purchase. getProducts must not be empty,
            // since Kotlin's first throws NoSuchElementException on an empty list.
            Iterator iterator = products.iterator();
            Object match = null;
            while (iterator.hasNext()) {
               Object candidate = iterator.next();
               // A purchase matches on the first of the purchase's products, and the first matching
               // product wins. With no match, the pair holds null as its product.
               if (((SubscriptionProduct) candidate).productId().equals(CollectionsKt.first(purchase.getProducts()))) {
                  match = candidate;
                  break;
               }
            }
            pairs.add(new Pair(purchase, match));
         }
         return pairs;
      }
      }
   }
}
