/*
 * Receives the file descriptor built during RegisterResPBWrap's static setup and stores it in that
 * class's shared static field.
 */
package com.qualerix.mobile.lib.base.protobuf;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;

final class DescriptorAssigner implements Descriptors.FileDescriptor.InternalDescriptorAssigner {
    DescriptorAssigner() {
    }

    public final ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
        RegisterResPBWrap.descriptor = root;
        // Returning null means no extensions need registering.
        return null;
    }
}
