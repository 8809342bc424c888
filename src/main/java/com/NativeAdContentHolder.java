/*
 * Adapts a remote native-ad service into UnifiedContent by pulling its data once, in the
 * constructor. The image list, the main image and the attribution info are each fetched in their
 * own try block, so a RemoteException in one is logged and the others still load. Binder objects
 * from the service become NativeAdImage instances wrapped as NativeImage, while getIcon goes back
 * to the service on every call.
 */
package com;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

public final class NativeAdContentHolder extends UnifiedContent {
    public final List<NativeContent.Image> mImages = new ArrayList<>();
    public final VideoControls mVideoController;
    public final NativeAdService nativeAdDelegate;
    public final NativeImage mainImage;

    public NativeAdContentHolder(NativeAdService binder) {
        NativeImage image = null;
        this.mVideoController = new VideoControls();
        this.nativeAdDelegate = binder;
        try {
            List list = this.nativeAdDelegate.getImageList();
            if (list != null) {
                for (Object obj : list) {
                    NativeAdImage adImage = null;
                    // Entries that are not an IBinder are skipped. queryLocalInterface returns the
                    // object itself when it lives in this process; otherwise calls go through a
                    // NativeAdImageProxy over the binder.
                    if (obj instanceof IBinder) {
                        IBinder imageBinder = (IBinder) obj;
                        IInterface local = imageBinder.queryLocalInterface("com.google.android.gms.ads.internal.formats.client.INativeAdImage");
                        if (local instanceof NativeAdImage) {
                            adImage = (NativeAdImage) local;
                        } else {
                            adImage = new NativeAdImageProxy(imageBinder);
                        }
                    }
                    if (adImage != null) {
                        this.mImages.add(new NativeImage(adImage));
                    }
                }
            }
        } catch (RemoteException e) {
            // A failure stops only this step; images already added stay in mImages.
            AdUtils.logError("", e);
        }
        try {
            NativeAdImage mainAdImage = this.nativeAdDelegate.getMainImage();
            if (mainAdImage != null) {
                image = new NativeImage(mainAdImage);
            }
        } catch (RemoteException e) {
            AdUtils.logError("", e);
        }
        // Stays null when the service has no main image or the call failed.
        this.mainImage = image;
        try {
            if (this.nativeAdDelegate.getAttributionInfo() != null) {
                AttributionInfo attributionInfo = this.nativeAdDelegate.getAttributionInfo();
                List attributionImages = new ArrayList<>();
                try {
                    attributionInfo.getAttributionText();
                } catch (RemoteException e) {
                    AdUtils.logError("", e);
                }
                try {
                    // Attribution entries are converted the same way as the image list above.
                    for (Object obj2 : attributionInfo.getAttributions()) {
                        NativeAdImage adImage = null;
                        if (obj2 instanceof IBinder) {
                            IBinder imageBinder = (IBinder) obj2;
                            IInterface local = imageBinder.queryLocalInterface("com.google.android.gms.ads.internal.formats.client.INativeAdImage");
                            if (local instanceof NativeAdImage) {
                                adImage = (NativeAdImage) local;
                            } else {
                                adImage = new NativeAdImageProxy(imageBinder);
                            }
                        }
                        if (adImage != null) {
                            attributionImages.add(new NativeImage(adImage));
                        }
                    }
                } catch (RemoteException e) {
                    AdUtils.logError("", e);
                }
            }
        } catch (RemoteException e) {
            AdUtils.logError("", e);
        }
    }

    @Override
    public final Object getIcon() {
        // A RemoteException gives null instead of passing the error on, so callers must accept a
        // missing icon.
        WrappedObject icon;
        try {
            icon = this.nativeAdDelegate.getIconObject();
        } catch (RemoteException e) {
            AdUtils.logError("", e);
            icon = null;
        }
        return icon;
    }
}
