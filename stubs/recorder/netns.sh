#!/bin/sh
# Part of the recorder stand-in (a stand-in for an xmapi DVR / IP camera on the LAN).
# Makes a network namespace that looks like a separate device on the LAN, for the Device
# Manager's UDP device search: the client drops datagrams from its own addresses, so the
# stand-in must answer from another address. A veth pair joins the namespace to this host, and
# a routing rule sends the search broadcast (255.255.255.255, UDP port 34569) out on that veth
# instead of the default route. Needs root.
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
table=$((2160 + index))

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
	ip -n "$name" route add default via "$net.1"
	ip route add default dev "$host_if" table "$table"
	ip rule add to 255.255.255.255 ipproto udp dport 34569 lookup "$table" pref "$table"
	echo "$net.2"
	;;
down)
	ip rule del pref "$table" 2>/dev/null || true
	ip route flush table "$table" 2>/dev/null || true
	ip link del "$host_if" 2>/dev/null || true
	ip netns del "$name" 2>/dev/null || true
	;;
*)
	echo "usage: $0 up|down NAME INDEX" >&2; exit 2
	;;
esac
