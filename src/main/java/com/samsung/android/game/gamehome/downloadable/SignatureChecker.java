package com.samsung.android.game.gamehome.downloadable;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.samsung.android.game.common.utility.LogUtil;

import java.io.ByteArrayInputStream;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

/**
 * Compares the first signing certificate of an APK file or of an installed package with an
 * expected string. That string must be built the same way as getCertStringFromCert builds it.
 */
public class SignatureChecker {

    /**
     * TAG
     */
    private static final String TAG = "SignatureChecker";

    /**
     * members
     */
    private Context mContext;

    /**
     * constructor
     */
    public SignatureChecker(Context context) {
        mContext = context;
    }

    /**
     * public IF, check file identity
     *
     * @return true if the signature of the file matches the expected one
     */
    public boolean validate(String downloadedDirectory, String expectedSignature) {
        boolean result = false;
        result = checkSignature(downloadedDirectory, expectedSignature);
        return result;
    }

    /**
     * public IF, check installed package signature
     *
     * @return true if the signature of the installed package matches the expected one
     */
    public boolean validateInstalledAPK(String packageName, String expectedSignature) {
        boolean result = false;
        try {
            // If the package is not installed, the bytes are null and the stream construction
            // throws. Any exception in this chain, including a null expectedSignature, is caught
            // below and gives false.
            String signature = getCertStringFromCert(loadCertificates(getCertificateBytesFromInstalledPackage(packageName)));
            result = expectedSignature.equals(signature);
        } catch (CertificateException e) {
            LogUtil.e(TAG + e.getMessage(), e);
        } catch (Exception e) {
            LogUtil.e(TAG + e.getMessage(), e);
        }
        return result;
    }

    /**
     * public IF, make cert string to get signature text
     *
     * @param downloadedDirectory
     * @return null or string
     */
    public String getSig(String downloadedDirectory) {
        String sig = "";
        try {
            // A null from getCertificateBytes makes the stream construction throw; any exception
            // in this chain is caught below and gives "".
            sig = getCertStringFromCert(loadCertificates(getCertificateBytes(downloadedDirectory)));
        } catch (CertificateException e) {
            LogUtil.e(TAG + e.getMessage(), e);
        } catch (Exception e) {
            LogUtil.e(TAG + e.getMessage(), e);
        }
        return sig;
    }

    /**
     * check files is same or not
     *
     * @param downloadedDirectory
     * @param expectedSignature
     * @return true if the signature of the file matches the expected one
     */
    private boolean checkSignature(String downloadedDirectory, String expectedSignature) {
        boolean result = false;
        try {
            String signature = getCertStringFromCert(loadCertificates(getCertificateBytes(downloadedDirectory)));
            result = expectedSignature.equals(signature);
        } catch (CertificateException e) {
            LogUtil.e(TAG + e.getMessage(), e);
        } catch (Exception e) {
            LogUtil.e(TAG + e.getMessage(), e);
        }
        return result;
    }

    /**
     * make string with signature byte stream
     *
     * @param cert X.509 certification
     * @return String cert string
     */
    private String getCertStringFromCert(Certificate cert) {
        byte[] signature;
        X509Certificate c = (X509Certificate) cert;
        String certString = null;
        // A null certificate gives a null string, which never equals a non-null expected value.
        if (c != null) {
            signature = c.getSignature();
            StringBuffer sbuf = new StringBuffer();
            // Each byte is appended as a signed decimal with no separator. For example, bytes 0x1F
            // and 0xFD give "31-3". Expected signatures must use exactly this format.
            for (byte b : signature) {
                sbuf.append(b);
            }
            certString = sbuf.toString();
        }
        return certString;
    }

    /**
     * Get the X.509 certificate from the encoded bytes.
     *
     * @param bytes encoded certificate
     * @return X.509 certificate
     * @throws CertificateException on failure to load ceriticates
     */
    private Certificate loadCertificates(byte[] bytes) throws CertificateException {
        CertificateFactory certFactory;
        certFactory = CertificateFactory.getInstance("X.509");
        Certificate cert = certFactory
                .generateCertificate(new ByteArrayInputStream(bytes));
        return (X509Certificate) cert;
    }

    /**
     * make signtuare bytes with package info
     *
     * @param packageFilePath
     * @return null or byteArray
     */
    private byte[] getCertificateBytes(String packageFilePath) {
        byte[] bytes = null;
        PackageManager pm = mContext.getPackageManager();
        // getPackageArchiveInfo returns null for a file it cannot parse, and then the bytes stay
        // null.
        PackageInfo packageInfo = pm.getPackageArchiveInfo(packageFilePath, PackageManager.GET_SIGNATURES);
        if (packageInfo != null) {
            Signature[] signature = packageInfo.signatures;
            // Only the first signer is used; any further signatures are ignored.
            bytes = signature[0].toByteArray();
        }
        return bytes;
    }

    private byte[] getCertificateBytesFromInstalledPackage(String packageName) {
        byte[] bytes = null;
        PackageInfo packageInfo;
        try {
            PackageManager pm = mContext.getPackageManager();
            packageInfo = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            if (packageInfo != null) {
                Signature[] signature = packageInfo.signatures;
                bytes = signature[0].toByteArray();
            }
        } catch (PackageManager.NameNotFoundException e) {
            // not installed, no bytes
        }
        return bytes;
    }
}
