/*
 * Gathers unrelated static helpers for a browser app: wildcard and regex matching of host strings,
 * UTF-8 decoding, blocking RxJava subscription, lenient %s formatting, hash mixing and table
 * sizing, unit conversion, and small converters for capabilities, icons and error text. The
 * methods share no state. The only chains are matchesWildcard delegating to the recursive
 * matchesAt, the callback overload of blockingSubscribe wrapping its lambdas for the observer
 * overload, and hashArray feeding combineHash, mixHashCode and finalizeHash in that order.
 */
package app.browser.lightning;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;

import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.exceptions.ProtocolViolationException;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.BlockingObserver;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.internal.util.NotificationLite;
import io.reactivex.plugins.RxJavaPlugins;

import java.io.UnsupportedEncodingException;
import java.util.Objects;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.logging.Level;
import java.util.logging.Logger;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public class CommonUtils {

	/**
	* Returns whether or not {@code hostAndPort} matches {@code pattern}.
	*
	* <p>A pattern enclosed in slashes is treated as a regular expression.
	*/  
	public static boolean matchesWildcard(String pattern, String hostAndPort) {
		// An empty pattern accepts any subject without looking at it.
		if (pattern.length() == 0) {
			return true;
		}
		// Both sides are lowercased, so matching ignores case in both the regex and the glob mode.
		final String wildcardPattern = pattern.toLowerCase();
		final String subject = hostAndPort.toLowerCase();
		// A pattern enclosed in slashes is a regular expression
		if (wildcardPattern.length() >= 2 && wildcardPattern.startsWith("/") && wildcardPattern.endsWith("/")) {
			// Wrapping in .* lets the regex match anywhere in the subject, so /ab+/ becomes
			// .*ab+.* and accepts xabbby; the pattern "/" alone is too short to count as a regex.
			String regexp = ".*" + wildcardPattern.substring(1, wildcardPattern.length() - 1) + ".*";
			return subject.matches(regexp);
		}
		// Otherwise the glob walk starts at the beginning of both strings.
		return matchesAt(wildcardPattern, 0, subject, 0);
	}

	/** 
	* Returns whether or not {@code hostAndPort} matches {@code pattern}, starting at the given positions.
	*/
    public static boolean matchesAt(String pattern, int i, String hostAndPort, int y) {
		// Walks pattern index i and subject index y together, and a star retries the rest of the
		// pattern at every later y up to and including the end. For a*c against abbc, a matches,
		// then the star tries c at y=1 and y=2, which fail, and at y=3, where c matches and both
		// strings end, so the result is true.
		int patternLength = pattern.length();
		int hostAndPortLength = hostAndPort.length();
		while (i != patternLength) {
			final char c = pattern.charAt(i);
			if (c == '*') {
				i++;
				// A trailing star accepts whatever remains, even nothing.
				if (i >= patternLength) {
					return true;
				}
				while (!matchesAt(pattern, i, hostAndPort, y)) {
					if (y != hostAndPortLength) {
						y++;
					} else {
						return false;
					}
				}
				return true;
			} else {
				// A literal or escaped character needs one more subject character to compare
				// against.
				if (y == hostAndPortLength) {
					return false;
				}

				// A backslash makes the next pattern character literal, so \* matches only a star;
				// a backslash at the very end of the pattern never matches.
				if (c == '\\') {
					i++;
					if (i < patternLength) {
						final char d = pattern.charAt(i);
						if (d != hostAndPort.charAt(y)) {
							return false;
						}
					} else {
						return false;
					}
				} else if (c != hostAndPort.charAt(y)) {
					return false;
				}
				i++;
				y++;
			}
		}
		// The pattern is used up, so the result is a match only if the subject is used up too.
		return y == hostAndPortLength;
	}

  //StringUtil
  public static String utf8String(byte[] bytes) {
    try {
      // Null bytes give null rather than an exception; the catch cannot fire in practice because
      // every Java platform must support UTF-8.
      return bytes != null ? new String(bytes, "UTF-8") : null;
    } catch (UnsupportedEncodingException e) {
      throw new IllegalStateException("UTF-8: " + e);
    }
  }
	
  // Rx
  /**
   * Subscribes to the source on the current thread and calls the given callbacks.
   */
  public static <T> void blockingSubscribe(ObservableSource<? extends T> source, Consumer<? super T> onNext,
		  Consumer<? super Throwable> onError, Action onComplete) {
    // The three callbacks are checked up front, and the LambdaObserver gets an empty onSubscribe
    // consumer before the observer overload does the work.
    Objects.requireNonNull(onNext, "onNext is null");
    Objects.requireNonNull(onError, "onError is null");
    Objects.requireNonNull(onComplete, "onComplete is null");
    blockingSubscribe(source, new LambdaObserver<>(onNext, onError, onComplete, Functions.emptyConsumer()));
  }

  /**
   * Subscribes to the source on the current thread and delivers its events to the observer until it terminates.
   */
  public static <T> void blockingSubscribe(ObservableSource<? extends T> source, Observer<? super T> observer) {
    // Events from the source are queued and then replayed on the calling thread, so the observer
    // runs on this thread whatever thread the source emits on.
    LinkedBlockingQueue<Object> queue = new LinkedBlockingQueue<>();
    BlockingObserver<T> blockingObserver = new BlockingObserver<>(queue);
    // The observer receives the BlockingObserver as its disposable before the source starts, so
    // disposing it can end the loop below.
    observer.onSubscribe(blockingObserver);
    source.subscribe(blockingObserver);
    while (!blockingObserver.isDisposed()) {
      // poll is tried first so waiting events are taken without blocking; take then blocks until
      // the next one arrives.
      Object value = queue.poll();
      if (value == null) {
        try {
          value = queue.take();
        } catch (InterruptedException e) {
          // On interrupt the upstream is disposed and the InterruptedException goes to the
          // observer's onError, ending the call.
          blockingObserver.dispose();
          observer.onError(e);
          return;
        }
      }
      // The loop ends on disposal, on the TERMINATED marker, or when acceptFull delivers
      // onComplete or onError; plain values are delivered and the loop continues.
      if (blockingObserver.isDisposed() || value == BlockingObserver.TERMINATED
              || NotificationLite.acceptFull(value, observer)) {
        break;
      }
    }
  }

  /**
   * Reports rather than throws: the ProtocolViolationException goes to RxJavaPlugins.onError, and
   * the class name is read once and used twice in the message.
   */
  public static void reportDoubleSubscription(Class<?> consumer) {
    String name;
    RxJavaPlugins.onError(new ProtocolViolationException("It is not allowed to subscribe with a(n) "
            + (name = consumer.getName()) + " multiple times. Please create a fresh instance of " + name
            + " and subscribe that to the target source instead."));
  }

  public static int spToPx(Context context, float sp) {
		// Adding 0.5 before truncating rounds non-negative results to the nearest pixel: 14sp at
		// scaledDensity 2.625 is 36.75, plus 0.5 is 37.25, giving 37.
		return (int) (sp * context.getApplicationContext().getResources().getDisplayMetrics().scaledDensity + 0.5f);
  }
  
  // Helper methods
  public static String formatLenient(String template, Object... args) {
		// A null template becomes the text null instead of failing.
		template = String.valueOf(template);

		for (int i = 0; i < args.length; i++) {
			Object arg = args[i];
			try {
				// Each argument is stringified in place, overwriting the caller's array entry. If
				// toString throws, the entry becomes a marker naming the class, identity hash and
				// exception, and a warning is logged.
				args[i] = String.valueOf(arg);
			} catch (Exception e) {
				// Default toString() behavior - see Object.toString()
				String objectToString =
						arg.getClass().getName() + '@' + Integer.toHexString(System.identityHashCode(arg));
				Logger.getLogger("com.google.common.base.Strings")
						.log(Level.WARNING, "Exception during lenientFormat for " + objectToString, e);
				args[i] = "<" + objectToString + " threw " + e.getClass().getName() + ">";
			}
		}

		// The capacity guesses 16 characters per argument to limit regrowth.
		StringBuilder builder = new StringBuilder(template.length() + (args.length * 16));
		int templateStart = 0;
		int i = 0;
		while (i < args.length) {
			// Each %s is replaced in order, and leftover placeholders stay as text, so ("%s of
			// %s", 1) gives 1 of %s.
			int placeholderStart = template.indexOf("%s", templateStart);
			if (placeholderStart == -1) {
				break;
			}
			builder.append(template, templateStart, placeholderStart);
			builder.append(args[i++]);
			templateStart = placeholderStart + 2;
		}
		builder.append(template, templateStart, template.length());

		// if we run out of placeholders, append the extra args in square braces
		if (i < args.length) {
			builder.append(" [");
			builder.append(args[i++]);
			while (i < args.length) {
				builder.append(", ");
				builder.append(args[i++]);
			}
			builder.append(']');
		}

		return builder.toString();
  }

  public static float applyMultiplier(int primaryStrategy, float multiplier, int availableValue, int sdkInt) {
    // A sentinel multiplier is passed straight through, and an unknown strategy returns the same
    // sentinel.
    if (multiplier == -3.4028235E38f) {
      return -3.4028235E38f;
    }
    float result;
		// Strategy 0 scales by sdkInt, 1 by availableValue and 2 keeps the multiplier as is; for
		// example, strategy 1 with 0.5 and 200 gives 100.
		switch (primaryStrategy) {
			case 0:
				result = multiplier * sdkInt;
				break;
			case 1:
				result = multiplier * availableValue;
				break;
			case 2:
				result = multiplier;
				break;
			default:
				return -3.4028235E38f;
		}
    
    return result;
  }
  
  public static final int log2Floor(int num) {
    // Gives the index of the highest set bit: 10 has 28 leading zeros, giving 3, while zero gives
    // -1 and any negative input gives 31.
    return 31 - Integer.numberOfLeadingZeros(num);
  }

  public static int tableSizeFor(int capacity, double loadFactor) {
		// Sizes of at least 2 round down to a power of two, which then doubles if it would exceed
		// the load factor: capacity 10 at 0.75 gives 8, and since 10 > 6 the result is 16.
		int size = Math.max(capacity, 2);
		int tableSize = Integer.highestOneBit(size);

		if (size > (int) (loadFactor * tableSize)) {
			// the table would be too full, so double its size
			tableSize <<= 1;

			// Prevent exponent overflow
			if (tableSize <= 0) {
				// Doubling past 2^30 overflows to a non-positive int, so the size is capped at 1
				// << 30.
				tableSize = 1 << 30;
			}
		}
		
		return tableSize;
  }
  
  public static int smearHash(Object key) {
    // A null key hashes as 0, which smears to 0.
    int hashCode = key == null ? 0 : key.hashCode();
    return smearHashCode(hashCode);
  }
  
  /**
   * Scrambles the bits of a hash code.
   */
  public static int smearHashCode(int hashCode) {
    // Multiplying, rotating by 15 and multiplying again spreads differences in the low bits into
    // the high bits.
    return Integer.rotateLeft(0xcc9e2d51 * hashCode, 15) * 0x1b873593;
  }

  public static int combineHash(int firstHashCode, Object second) {
		// A null second object contributes hash 0.
		return mixHashCode(firstHashCode, second == null ? 0 : second.hashCode());
  }
  
  /**
	 * Mixes the hash code of the second object with the hash code of the first
	 * hash by making several bitwise operations.
	 */
  public static int mixHashCode(int firstHashCode, int secondHashCode) {
		// Runs one MurmurHash3-style round: the second code is scrambled as in smearHashCode and
		// xored in, then the running hash is rotated by 13 and scaled by 5 plus a constant.
		int hash = firstHashCode;
		int k;
		k = secondHashCode * 0xcc9e2d51;
		k = (k << 15) | (k >>> 17);
		k *= 0x1b873593;
		hash ^= k;
		hash = (hash << 13) | (hash >>> 19);
		hash = (hash * 5) + 0xe6546b64;
		return hash;
	}
	
	public static final boolean isCapabilitySupported(Capabilities $this$isSupported) {
		Intrinsics.checkParameterIsNotNull($this$isSupported, "$this$isSupported");

		// FULL_INCOGNITO needs Android P (API 28) or newer, WEB_RTC and
		// THIRD_PARTY_COOKIE_BLOCKING always count as supported, and any other constant throws
		// NoWhenBranchMatchedException.
		switch ($this$isSupported) {
			case FULL_INCOGNITO:
				return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
			case WEB_RTC:
            case THIRD_PARTY_COOKIE_BLOCKING:
				return true;
			default:
				throw new NoWhenBranchMatchedException();
		}
	}

  /**
	 * Combines the hash codes of all elements, starting from {@code hash}, and finalizes the result.
	 */
  public static <T> int hashArray(T[] src, int hash) {
    // Elements are combined in order, null ones as 0, and the element count goes into the
    // finalizer, so an empty array yields finalizeHash(hash, 0).
    int result = hash;
    for (T x : src) {
      result = combineHash(result, x);
    }
    return finalizeHash(result, src.length);
  }

  // MurmurHash3 finalizer
  public static int finalizeHash(int hash, int length) {
    // The length is folded in first, then xor-shift and multiply steps carry high bits down into
    // low bits and back.
    hash ^= length * 0x04;
    hash = (hash ^ hash >>> 16) * 0x85ebca6b;
    hash = (hash ^ hash >>> 13) * 0xc2b2ae35;
    hash ^= hash >>> 16;
    return hash;
  }

	public static final Drawable iconToDrawable(Context $this$iconToDrawable, BrowserIcon icon) {
		Drawable drawable;
		// NoIcon yields null, App and Favicon each decode a fixed drawable resource rather than
		// data from the icon, and any other subtype throws NoWhenBranchMatchedException.
		if (icon instanceof BrowserIcon.NoIcon) {
			drawable = null;
		} else {
			if (icon instanceof BrowserIcon.App) {
				Bitmap appIcon = BitmapFactory.decodeResource($this$iconToDrawable.getResources(), R.drawable.ic_arrow_left);
				drawable = new BitmapDrawable($this$iconToDrawable.getResources(), appIcon);
			} else {
				if (!(icon instanceof BrowserIcon.Favicon)) {
					throw new NoWhenBranchMatchedException();
				}

				Bitmap favicon = BitmapFactory.decodeResource($this$iconToDrawable.getResources(), R.drawable.ic_cw);
				drawable = new BitmapDrawable($this$iconToDrawable.getResources(), favicon);
			}
		}

		return drawable;
  	}

	public static final String randomRangeError(Object from, Object until) {
		Intrinsics.checkParameterIsNotNull(from, "from");
		Intrinsics.checkParameterIsNotNull(until, "until");
		// Both arguments are checked for null first; for from 5 and until 5 this gives "Random
		// range is empty: [5, 5)."
		return "Random range is empty: [" + from + ", " + until + ").";
	}
}
