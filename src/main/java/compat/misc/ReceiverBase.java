/*
 * Serves as a shared base for several unrelated helpers, each giving the untyped fields state and
 * target its own meaning. The roles are: a Context and data Class for building a URI loader, two
 * ciphers for authenticated decryption, a Context and wrapper cache for menu items, an effect
 * operation and its signal, or a registered receiver and its host page. Each method casts the
 * fields to the types it needs, so calling a method on an instance built for another role throws
 * ClassCastException. Abstract hooks such as createCipher and getIntentFilter supply the subclass
 * parts.
 */
package compat.misc;

import android.content.Context;
import android.content.IntentFilter;
import android.net.Uri;
import android.view.MenuItem;
import android.view.View;

import cancel.CancelToken;

import checks.NullChecks;

import com.google.android.gms.internal.ads.O8;
import com.google.android.gms.internal.ads.zzgmc;
import com.google.android.gms.internal.ads.zzgml;
import com.google.android.gms.internal.ads.zzgwl;

import effects.EffectOperation;

import base.ErrorLogger;
import host.PageWrapper;

import items.ItemEvent;
import items.ItemHolder;

import java.io.File;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Set;

import javax.crypto.AEADBadTagException;

import maps.ArrayStore;

import menus.ExtendedMenuItem;

import model.LoaderFactory;
import model.Page;
import model.ResourceLoader;

import receivers.ForwardingReceiver;

import wrappers.MenuItemWrapper;

public abstract class ReceiverBase implements LoaderFactory {
   public Object state;
   public Object target;

   /**
    * Fills target with count fresh ItemHolder objects and leaves state null. A count of zero or
    * less gives an empty list.
    */
   public ReceiverBase(int count) {
      this.target = new ArrayList();

      for(int i = 0; i < count; ++i) {
         ((ArrayList)this.target).add(new ItemHolder());
      }

   }

   public ReceiverBase(Object state, Object target) {
      this.state = state;
      this.target = target;
   }

   public ReceiverBase(Context context) {
      this.state = context;
   }

   public ReceiverBase(PageWrapper target) {
      this.target = target;
   }

   /**
    * Builds two ciphers from the same key: createCipher gets 1 for state and 0 for target. In
    * decrypt, target only supplies the MAC key and state supplies the payload keystream. When
    * zzgml.a(1) is false, construction fails instead.
    */
   public ReceiverBase(byte[] key) throws GeneralSecurityException {
      super();
      if (zzgml.a(1)) {
         this.state = this.createCipher(1, key);
         this.target = this.createCipher(0, key);
      } else {
         throw new GeneralSecurityException("Can not use ChaCha20Poly1305 in FIPS-mode.");
      }
   }

   @Override
   public ResourceLoader build(Page factory) {
      Class<File> fileClass = File.class;
      // target must hold the data Class and state a Context. The same data class is used for both
      // the File loader and the Uri loader.
      Class dataClass = (Class)this.target;
      ResourceLoader fileLoader = factory.create(fileClass, dataClass);
      ResourceLoader uriLoader = factory.create(Uri.class, dataClass);
      Context context = (Context)this.state;
      return new UriModelLoader(context, fileLoader, uriLoader, dataClass);
   }

   public abstract void start();

   public byte[] decrypt(ByteBuffer ciphertext, byte[] nonce, byte[] associatedData) throws GeneralSecurityException {
      // Input shorter than 16 bytes cannot even hold the tag, so it is rejected before any buffer
      // is moved.
      if (ciphertext.remaining() < 16) {
         throw new GeneralSecurityException("ciphertext too short");
      }
      int position = ciphertext.position();
      // The last 16 bytes are the Poly1305 tag.
      byte[] tag = new byte[16];
      ((Buffer)ciphertext).position(ciphertext.limit() - 16);
      // Reading the tag moves the position. The lines after it restore the caller's position and
      // cut the limit by 16, so every later read sees only the encrypted payload.
      ciphertext.get(tag);
      ((Buffer)ciphertext).position(position);
      ((Buffer)ciphertext).limit(ciphertext.limit() - 16);
      int block = 0;
      if (associatedData == null) {
         associatedData = new byte[0];
      }

      try {
         // The first 32 bytes of target's keystream for counter 0 and this nonce become the MAC
         // key.
         ByteBuffer keyStream = ((O8)this.target).c(0, nonce);
         byte[] macKey = new byte[32];
         keyStream.get(macKey);
         int aadLength = associatedData.length;
         // Associated data is zero-padded to a multiple of 16. With 20 bytes the remainder is 4
         // and the padded length 32; with 32 bytes it stays 32.
         int aadRemainder = aadLength & 0xf;
         int paddedAadLength;
         if (aadRemainder == 0) {
            paddedAadLength = aadLength;
         } else {
            paddedAadLength = aadLength + 16 - aadRemainder;
         }
         int dataLength = ciphertext.remaining();
         int dataRemainder = dataLength % 16;
         // The payload is padded the same way and added to the padded associated data. For 20
         // bytes of associated data and 50 of payload this is 64 + 32 = 96, and the buffer gets 16
         // more bytes for the two lengths.
         int macDataLength = (dataRemainder == 0 ? dataLength : dataLength + 16 - dataRemainder) + paddedAadLength;
         ByteBuffer macData = ByteBuffer.allocate(macDataLength + 16).order(ByteOrder.LITTLE_ENDIAN);
         // ByteBuffer.allocate zero-fills, so moving the position forward leaves zero padding
         // between the associated data and the payload. put(ciphertext) consumes the payload,
         // which is why the position is reset after the check.
         macData.put(associatedData);
         ((Buffer)macData).position(paddedAadLength);
         macData.put(ciphertext);
         ((Buffer)macData).position(macDataLength);
         // Both lengths are written as little-endian 64-bit values after all padding, at bytes 96
         // to 111 in the example above.
         macData.putLong(aadLength);
         macData.putLong(dataLength);
         // The MAC result over the whole backing array is compared with the tag through
         // MessageDigest.isEqual. A mismatch, or any GeneralSecurityException in this block,
         // leaves as AEADBadTagException before any plaintext is produced.
         if (!MessageDigest.isEqual(zzgmc.a(macKey, macData.array()), tag)) {
            throw new GeneralSecurityException("invalid MAC");
         }
      } catch (GeneralSecurityException e) {
         throw new AEADBadTagException(e.toString());
      }

      ((Buffer)ciphertext).position(position);
      // The nonce length check below sits outside the try, so its exception stays a plain
      // GeneralSecurityException.
      O8 cipher = (O8)this.state;
      cipher.getClass();
      ByteBuffer plaintext = ByteBuffer.allocate(ciphertext.remaining());
      if (nonce.length != cipher.a()) {
         int nonceLength = cipher.a();
         throw new GeneralSecurityException(ErrorLogger.concat(nonceLength, "The nonce length (in bytes) must be "));
      }
      int remaining = ciphertext.remaining();
      // The payload runs in 64-byte blocks plus one extra pass for the tail. For 130 bytes,
      // fullBlocks is 2: blocks 0 and 1 take 64 bytes each and block 2 takes 130 % 64 = 2. At
      // exactly 128 bytes the last pass handles 0 bytes.
      int fullBlocks = remaining / 64;
      for (; block < fullBlocks + 1; block++) {
         // The counter for each block is cipher.b plus the block index.
         ByteBuffer blockKeyStream = cipher.c(cipher.b + block, nonce);
         if (block == fullBlocks) {
            zzgwl.a(plaintext, ciphertext, blockKeyStream, remaining % 64);
         } else {
            zzgwl.a(plaintext, ciphertext, blockKeyStream, 64);
         }
      }
      return plaintext.array();
   }

   public abstract O8 createCipher(int initialCounter, byte[] key) throws InvalidKeyException;

   public abstract IntentFilter getIntentFilter();

   public MenuItem getMenuItemWrapper(MenuItem item) {
      // Only ExtendedMenuItem instances get wrapped; any other item comes back unchanged. Wrappers
      // are cached by item in an ArrayStore created lazily in target, so repeated calls with the
      // same item return the same wrapper. state must be a Context.
      if (item instanceof ExtendedMenuItem) {
         ExtendedMenuItem menuItem = (ExtendedMenuItem)item;
         if ((ArrayStore)this.target == null) {
            this.target = new ArrayStore();
         }

         MenuItem wrapper = (MenuItem)((ArrayStore)this.target).getOrDefault(menuItem, null);
         if (wrapper == null) {
            wrapper = new MenuItemWrapper((Context)this.state, menuItem);
            ((ArrayStore)this.target).put(menuItem, wrapper);
         }

         return wrapper;
      }

      return item;
   }

   public abstract int getType();

   public abstract void reset();

   public boolean isOperationDone() {
      EffectOperation operation = (EffectOperation)this.state;
      View view = operation.fragment.view;
      NullChecks.checkExpression(view, "operation.fragment.mView");
      // The result is true when the view state matches the final state, or when neither is 2. A
      // view at 0 with final state 1 counts as done; a view at 2 with final state 0 does not.
      int viewState = com.bumptech.glide.d_2.b(view);
      int finalState = operation.finalState;
      return viewState == finalState || viewState != 2 && finalState != 2;
   }

   public abstract void onChange();

   public abstract void handle(ItemEvent event);

   public abstract void stop();

   public abstract void pause();

   public abstract void resume();

   public void register() {
      // Unregistering first stops a repeated register from leaving the old receiver attached. It
      // also means an empty filter ends with nothing registered.
      this.unregisterReceiver();
      IntentFilter filter = this.getIntentFilter();
      if (filter.countActions() == 0) {
         return;
      }

      // The receiver is created once, with this instance as its owner, and stays in state until
      // unregisterReceiver clears it.
      if ((ForwardingReceiver)this.state == null) {
         this.state = new ForwardingReceiver(this, 6);
      }

      ((PageWrapper)this.target).context.registerReceiver((ForwardingReceiver)this.state, filter);
   }

   public void releaseSignal() {
      EffectOperation operation = (EffectOperation)this.state;
      operation.getClass();
      CancelToken signal = (CancelToken)this.target;
      NullChecks.checkParameter(signal, "signal");
      // Set.remove returns false for a signal not in the set, so releasing the same signal twice
      // cannot complete the operation again.
      Set signals = operation.signals;
      // The operation completes once its last signal is removed.
      if (signals.remove(signal) && signals.isEmpty()) {
         operation.complete();
      }

   }

   public void unregisterReceiver() {
      ForwardingReceiver receiver = (ForwardingReceiver)this.state;
      if (receiver != null) {
         try {
            ((PageWrapper)this.target).context.unregisterReceiver(receiver);
         } catch (IllegalArgumentException e) {
            // the receiver was not registered
         }

         // state is cleared even when the platform rejected the unregister call, so the next
         // register builds a new receiver.
         this.state = null;
      }

   }
}
