/*
 * Holds one snapshot of an install's progress: status, bytes downloaded, total bytes, error code
 * and package name. Each accessor returns the matching final field unchanged. Equality works
 * against any InstallState through its accessors. The hash code mixes every field, and toString
 * prints every field.
 */
package unnamed;

import com.google.android.play.core.install.InstallState;

public final class InstallStateImpl extends InstallState {
    public final int installStatus;
    public final long bytesDownloaded;
    public final long totalBytesToDownload;
    public final int installErrorCode;
    public final String packageName;

    public InstallStateImpl(int installStatus, long bytesDownloaded, long totalBytesToDownload, int installErrorCode, String packageName) {
        this.installStatus = installStatus;
        this.bytesDownloaded = bytesDownloaded;
        this.totalBytesToDownload = totalBytesToDownload;
        this.installErrorCode = installErrorCode;
        // The null check runs after the other fields are set, but a null name still stops
        // construction; equals, hashCode and toString all call methods on packageName, so it must
        // never be null.
        if (packageName == null) {
            throw new NullPointerException("Null packageName");
        }
        this.packageName = packageName;
    }

    @Override
    public final int installStatus() {
        return this.installStatus;
    }

    @Override
    public final long bytesDownloaded() {
        return this.bytesDownloaded;
    }

    @Override
    public final long totalBytesToDownload() {
        return this.totalBytesToDownload;
    }

    @Override
    public final int installErrorCode() {
        return this.installErrorCode;
    }

    @Override
    public final String packageName() {
        return this.packageName;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (o instanceof InstallState) {
            InstallState installState = (InstallState) o;
            return this.installStatus == installState.installStatus() && this.bytesDownloaded == installState.bytesDownloaded() && this.totalBytesToDownload == installState.totalBytesToDownload() && this.installErrorCode == installState.installErrorCode() && this.packageName.equals(installState.packageName());
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Each step XORs in the next field and multiplies by 1000003. A long is first folded to an
        // int by XORing its high and low 32 bits; for example, 2^32 + 5 folds to 1 ^ 5 = 4.
        int installStatus = (this.installStatus ^ 1000003) * 1000003;
        long bytesDownloaded = this.bytesDownloaded;
        int hash = (installStatus ^ ((int) (bytesDownloaded ^ (bytesDownloaded >>> 32)))) * 1000003;
        long totalBytesToDownload = this.totalBytesToDownload;
        return ((((hash ^ ((int) (totalBytesToDownload ^ (totalBytesToDownload >>> 32)))) * 1000003) ^ this.installErrorCode) * 1000003) ^ this.packageName.hashCode();
    }

    @Override
    public final String toString() {
        int installStatus = this.installStatus;
        long bytesDownloaded = this.bytesDownloaded;
        long totalBytesToDownload = this.totalBytesToDownload;
        int installErrorCode = this.installErrorCode;
        String packageName = this.packageName;
        // The capacity is the package name length plus 164 for the fixed labels and numbers; the
        // builder grows if that is too small.
        StringBuilder builder = new StringBuilder(packageName.length() + 164);
        builder.append("InstallState{installStatus=");
        builder.append(installStatus);
        builder.append(", bytesDownloaded=");
        builder.append(bytesDownloaded);
        builder.append(", totalBytesToDownload=");
        builder.append(totalBytesToDownload);
        builder.append(", installErrorCode=");
        builder.append(installErrorCode);
        builder.append(", packageName=");
        builder.append(packageName);
        builder.append("}");
        return builder.toString();
    }
}
