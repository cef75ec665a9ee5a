/*
 * Immutable value pairing a channel id string with the string resource id of its name; equality
 * and hashing use both fields.
 */
package app.util6;

public final class ChannelInfo
{
	public final String channelId;
	public final int channelNameStringId;

	public ChannelInfo(String channelId, int channelNameStringId)
	{
		this.channelId = channelId;
		this.channelNameStringId = channelNameStringId;
	}

	public final boolean equals(Object o)
	{
		if (this != o) {
			if (o instanceof ChannelInfo) {
				ChannelInfo channelInfo = (ChannelInfo) o;
				// Two entries with the same id but different name resources are unequal, e.g. for
				// hashing id hash h with resource 5 gives 31h+5.
				if (!channelId.equals(channelInfo.channelId) || channelNameStringId != channelInfo.channelNameStringId) {
					return false;
				}
			} else return false;
		}
		return true;
	}

	public final int hashCode()
	{
		return channelId.hashCode() * 31 + channelNameStringId;
	}

	public final String toString()
	{
		return "ChannelInfo(channelId=" + channelId + ", channelNameStringId=" + channelNameStringId + ")";
	}
}
