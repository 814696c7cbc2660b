/*
 * Stores the file descriptor that protobuf builds from the serialized schema in ScodeResPBWrap's
 * static field.
 */
package com.qualerix.mobile.lib.base.protobuf;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;

final class ScodeResPBDescriptorAssigner implements Descriptors.FileDescriptor.InternalDescriptorAssigner {
    @Override
    public final ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor descriptor) {
        ScodeResPBWrap.descriptor = descriptor;
        // Null means no extension registry is needed.
        return null;
    }
}
