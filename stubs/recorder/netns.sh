#!/bin/sh
# Part of the recorder stand-in (a stand-in for an xmapi DVR / IP camera on the LAN).
# Makes a network namespace that looks like a separate device on the LAN, for the Device
# Manager's UDP device search: the client drops datagrams from its own addresses, so the
# stand-in must answer from another address. A veth pair joins the namespace to this host; the
# Device Manager's search reaches it when its broadcast address is set to 10.216.INDEX.255
# (-Dxmapi.broadcast.address). Needs root.
#
#   netns.sh up NAME INDEX    namespace NAME; host side 10.216.INDEX.1, device side 10.216.INDEX.2
#   netns.sh down NAME INDEX  removes it again
#
# Run the stand-in inside it with: ip netns exec NAME java ... stubs.recorder.Recorder ...
set -e
[ $# -eq 3 ] || { echo "usage: $0 up|down NAME INDEX" >&2; exit 2; }
action=$1 name=$2 index=$3
host_if="${name}h" dev_if="${name}d"
net="10.216.$index"

case "$action" in
up)
	ip netns add "$name"
	ip link add "$host_if" type veth peer name "$dev_if"
	ip link set "$dev_if" netns "$name"
	ip addr add "$net.1/24" dev "$host_if"
	ip link set "$host_if" up
	ip -n "$name" link set lo up
	ip -n "$name" addr add "$net.2/24" dev "$dev_if"
	ip -n "$name" link set "$dev_if" up
	echo "$net.2"
	;;
down)
	ip link del "$host_if" 2>/dev/null || true
	ip netns del "$name" 2>/dev/null || true
	;;
*)
	echo "usage: $0 up|down NAME INDEX" >&2; exit 2
	;;
esac
