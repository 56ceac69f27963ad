// Stand-in for RongCloud IMLib's io.rong.imlib.model.Conversation (IM cloud service, not served by any Maven
// registry): only the conversation types the app names.
package io.rong.imlib.model;

public class Conversation {

    public enum ConversationType { PRIVATE }
}
