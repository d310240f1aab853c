package com.ralsadex.tvmanager.aidl;

// Declaration only, so that other .aidl files can import the type: the interface itself is the
// committed com/ralsadex/tvmanager/aidl/IDtvEpgProxy.java. Its keyword does not start a line, so
// the build (which runs aidl only on files where a line starts with "interface") generates nothing
// from it.
/* committed as Java */ interface IDtvEpgProxy {
}
