/*
 * Stand-in for the MSA OAID SDK's packed native library, libnllvm1623827671.so, which
 * MiitHelper loads before any SDK call. The Java stand-in (com.bun.miitmdid) needs no native
 * code, so the library is empty: it only lets System.loadLibrary succeed. The build compiles it
 * for the host (pom.xml, execution "native-stand-in") and the tests find it on java.library.path.
 */
