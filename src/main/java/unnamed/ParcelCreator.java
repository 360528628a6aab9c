/*
 * Serves as one Parcelable.Creator for many media and binder types, with kind choosing which type
 * createFromParcel builds and which array newArray allocates. Most kinds delegate to the type's
 * Parcel constructor. The others read fields directly in a fixed order, or convert a platform
 * MediaDescription to its compat form and keep the platform object alongside it.
 */
package unnamed;

import android.graphics.Bitmap;
import android.media.MediaDescription;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.ResultReceiver;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.RatingCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.ParcelableVolumeInfo;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.versionedparcelable.ParcelImpl;

public final class ParcelCreator implements Parcelable.Creator {
  /**
   * Fixed per instance. The same value must map to the same type in both createFromParcel and
   * newArray, or the array type and the element type would disagree.
   */
  public final byte kind;

  public ParcelCreator(byte kind) {
        this.kind = kind;
  }

  @Override
  public final Object createFromParcel(Parcel parcel) {
        switch (kind) {
            case 0:
                return new SchemeDataArray(parcel);
            case 1:
                return new SchemeData(parcel);
            case 2:
                return MediaBrowserCompat.MediaItem.CREATOR.createFromParcel(parcel);
            case 3:
                // The platform creator reads the description first, and a null result gives null.
                Object obj = MediaDescription.CREATOR.createFromParcel(parcel);
                if (obj == null) {
                    return null;
                }
                MediaDescription mediaDescription = (MediaDescription) obj;
                String mediaId = mediaDescription.getMediaId();
                CharSequence title = mediaDescription.getTitle();
                CharSequence subtitle = mediaDescription.getSubtitle();
                CharSequence description = mediaDescription.getDescription();
                Bitmap iconBitmap = mediaDescription.getIconBitmap();
                Uri iconUri = mediaDescription.getIconUri();
                Bundle extras = mediaDescription.getExtras();
                Uri uri;
                if (extras != null) {
                    // Bundle contents are unparcelled with MediaSessionCompat's class loader so the
                    // stored Uri can be read.
                    extras.setClassLoader(MediaSessionCompat.class.getClassLoader());
                    uri = (Uri) extras.getParcelable("android.support.v4.media.description.MEDIA_URI");
                } else {
                    uri = null;
                }
                // A bundle holding only the media URI and the null flag stands for no extras at all.
                Bundle bundle = null;
                if (uri != null) {
                    // Extras holding the URI, the null flag and one app key (size 3) lose both
                    // marker keys and keep the app key. Extras holding only the URI and the flag
                    // (size 2) give a null bundle.
                    if (!extras.containsKey("android.support.v4.media.description.NULL_BUNDLE_FLAG") || extras.size() != 2) {
                        extras.remove("android.support.v4.media.description.MEDIA_URI");
                        extras.remove("android.support.v4.media.description.NULL_BUNDLE_FLAG");
                        bundle = extras;
                    }
                } else {
                    bundle = extras;
                }
                // Without a URI in extras, the platform description's own media URI is used.
                if (uri == null) {
                    uri = mediaDescription.getMediaUri();
                }
                // The constructor is library-private; fromMediaDescription builds the same object from these
                // values and keeps the source platform description on it.
                MediaDescriptionCompat mediaDescriptionCompat = MediaDescriptionCompat.fromMediaDescription(mediaDescription);
                return mediaDescriptionCompat;
            case 4:
                return MediaMetadataCompat.CREATOR.createFromParcel(parcel);
            case 5:
                return MediaSessionCompat.QueueItem.CREATOR.createFromParcel(parcel);
            case 6:
                // ResultReceiverWrapper is not public in androidx.media; the ResultReceiver it would
                // wrap, read by the platform creator, is returned.
                return ResultReceiver.CREATOR.createFromParcel(parcel);
            case 7:
                // A null class loader makes readParcelable use the default loader.
                Parcelable readParcelable = parcel.readParcelable(null);
                return MediaSessionCompat.Token.fromToken(readParcelable);
            case 8:
                return ParcelImpl.CREATOR.createFromParcel(parcel);
            case 9:
                ParcelableVolumeInfo parcelableVolumeInfo = new ParcelableVolumeInfo(0, 0, 0, 0, 0);
                // Five ints are read into volumeType, controlType, maxVolume,
                // currentVolume and audioStream in that order, and the writer must
                // write them in the same order.
                parcelableVolumeInfo.volumeType = parcel.readInt();
                parcelableVolumeInfo.controlType = parcel.readInt();
                parcelableVolumeInfo.maxVolume = parcel.readInt();
                parcelableVolumeInfo.currentVolume = parcel.readInt();
                parcelableVolumeInfo.audioStream = parcel.readInt();
                return parcelableVolumeInfo;
            case 10:
                return PlaybackStateCompat.CREATOR.createFromParcel(parcel);
            case 11:
                // The int (style) comes before the float (value) in the parcel.
                return RatingCompat.CREATOR.createFromParcel(parcel);
            case 12:
                final BinderParcelable binderParcelable = new BinderParcelable();
                // A null binder leaves the binder field null.
                IBinder strongBinder = parcel.readStrongBinder();
                final int code = RemoteListenerStub.CODE;
                RemoteListener remoteListener = null;
                if (strongBinder != null) {
                    // A binder living in this process returns its local RemoteListener directly.
                    // Any other binder, including one whose local interface has another type, is
                    // wrapped in a RemoteListenerProxy that holds it.
                    IInterface localInterface = strongBinder.queryLocalInterface(RemoteListener.DESCRIPTOR);
                    if (localInterface != null && localInterface instanceof RemoteListener) {
                        remoteListener = (RemoteListener) localInterface;
                    } else {
                        RemoteListenerProxy proxy = new RemoteListenerProxy();
                        remoteListener = proxy;
                        proxy.remote = strongBinder;
                    }
                }
                binderParcelable.binder = remoteListener;
                return binderParcelable;
            // Any kind outside 0 to 12 falls back to ParcelRecord, here and in newArray.
            default:
                return new ParcelRecord(parcel);
        }
    }

  @Override
  public final Object[] newArray(int i) {
        switch (kind) {
            case 0:
                return new SchemeDataArray[i];
            case 1:
                return new SchemeData[i];
            case 2:
                return new MediaBrowserCompat.MediaItem[i];
            case 3:
                return new MediaDescriptionCompat[i];
            case 4:
                return new MediaMetadataCompat[i];
            case 5:
                return new MediaSessionCompat.QueueItem[i];
            case 6:
                return new ResultReceiver[i];
            case 7:
                return new MediaSessionCompat.Token[i];
            case 8:
                return new ParcelImpl[i];
            case 9:
                return new ParcelableVolumeInfo[i];
            case 10:
                return new PlaybackStateCompat[i];
            case 11:
                return new RatingCompat[i];
            case 12:
                return new BinderParcelable[i];
            default:
                return new ParcelRecord[i];
        }
    }
}
